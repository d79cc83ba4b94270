/*
 * Renders text as a QR code bitmap with ZXing. The text is encoded into a BitMatrix, each module
 * becomes a black or white pixel, and the pixels are copied into an ARGB bitmap.
 */
package utils.kkutils.common;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QrCodeTool {
    static final int SIZE = 500;

    /**
     * A black-on-white QR code of the text, 500 × 500 px with a 1-module margin. Null or
     * empty text, or text too long for a QR code, gives null (logged).
     */
    public static Bitmap initQrCode(String content) {
        if (content == null || content.length() == 0) {
            LogTool.s("initQrCode: empty content");
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // The UTF-8 hint lets non-Latin text, such as Chinese, be encoded.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            // Reading the size from the matrix keeps the pixel array matched to what the encoder
            // returned.
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    // Pixels are stored row by row: with w = 500, the point (3, 2) goes to index 2
                    // × 500 + 3 = 1003.
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (Exception e) {
            LogTool.ex(e);
            return null;
        }
    }
}
