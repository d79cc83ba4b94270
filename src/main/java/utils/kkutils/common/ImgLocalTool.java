/*
 * Writes a bitmap as a PNG into the shared Pictures collection so the gallery lists it. On API 29
 * and newer it inserts a MediaStore row and writes through the returned content Uri. On older
 * versions it writes the file directly into the public Pictures folder, then asks the media
 * scanner to index it. Both paths share a single stream that the finally block closes.
 */
package utils.kkutils.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import utils.kkutils.AppTool;

public class ImgLocalTool {

    /**
     * Saves the bitmap as a PNG named fileName in the public Pictures folder, so it shows in the
     * gallery. Returns false when nothing could be saved; the error is logged.
     */
    public static boolean saveBmp2Gallery(Bitmap bmp, String fileName) {
        if (bmp == null) {
            return false;
        }
        Context context = AppTool.getApplication();
        OutputStream os = null;
        try {
            // From API 29 the RELATIVE_PATH column places the image in Pictures, so no file path
            // is written directly.
            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                ContentResolver resolver = context.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // insert gives null when the provider could not create the row, and then there is
                // nothing to write to.
                if (uri == null) {
                    return false;
                }
                os = resolver.openOutputStream(uri);
                if (os == null) {
                    return false;
                }
                // The quality value 100 has no effect for PNG, which is lossless. Returning here
                // still runs the finally block that closes os.
                return bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                File file = new File(dir, fileName);
                os = new FileOutputStream(file);
                boolean ok = bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
                // Without this scan the file exists on disk, but the gallery would not list it
                // until a later media scan.
                MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{"image/png"}, null);
                return ok;
            }
        } catch (Exception e) {
            LogTool.ex(e);
            return false;
        } finally {
            // os is still null after an exception or an early return that came before a stream was
            // opened.
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    LogTool.ex(e);
                }
            }
        }
    }
}
