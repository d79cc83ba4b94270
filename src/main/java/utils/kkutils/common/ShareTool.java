package utils.kkutils.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

public class ShareTool {

    /**
     * Shares a picture of the view as it is drawn now: it is saved as fileName (PNG) in the
     * cache folder "share" and offered through a chooser titled title. The file is handed out
     * through the FileProvider "&lt;package&gt;.fileprovider". Failures are logged and toasted.
     */
    public static void shareView(Activity activity, String title, String fileName, View view) {
        if (activity == null || view == null) {
            return;
        }
        try {
            int w = view.getWidth();
            int h = view.getHeight();
            if (w <= 0 || h <= 0) {
                CommonTool.showToast("分享失败");
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File file = FileTool.initCacheFile("share", fileName);
            FileOutputStream os = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            } finally {
                os.close();
            }
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, title));
        } catch (Exception e) {
            LogTool.ex(e);
            CommonTool.showToast("分享失败");
        }
    }
}
