/*
 * Holds the update record sent by the server and downloads its APK inside the app.
 * showDownLoadProgressDialog shows a progress dialog, then streams updateUrl into a cache file on
 * HttpRequest.executor, posting percent updates through AppTool.uiHandler. Back on the UI thread,
 * it dismisses the dialog and either calls install or shows a failure toast. The cancel flag is
 * shared by the dialog's cancel listener, the copy loop and that final step. install hands the
 * file to the system package installer.
 */
package utils.kkutils.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

import utils.kkutils.AppTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.http.HttpRequest;

/**
 * The server's version record (JSON bean), and the in-app download of its APK.
 */
public class Version implements Serializable {
    /**
     * Also names the downloaded file, so each version code has its own APK file in the cache.
     */
    public int versionCode;
    public String updateDesc;
    public String updateTime;
    /**
     * "1": the update is forced.
     */
    public String isForce;
    /**
     * "1": updateUrl is opened in the browser instead of downloaded.
     */
    public String isHtml;
    public String updateUrl;

    /**
     * The versionCode of the installed app.
     */
    public int getCurrVersionCode(Context context) {
        // Any failure, such as a package lookup error, is logged and reported as 0.
        try {
            // A null context falls back to the application.
            if (context == null) {
                context = AppTool.getApplication();
            }
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            LogTool.ex(e);
        }
        return 0;
    }

    /**
     * Downloads version.updateUrl with a progress dialog (not cancelable when isForce), then opens the
     * installer on the APK (through the FileProvider authority packageName + ".fileprovider").
     */
    public void showDownLoadProgressDialog(Context context, final Version version, boolean isForce) {
        // Falls back to AppTool.currActivity. If that is also null, or there is no version or URL,
        // the method returns without showing any dialog.
        if (context == null) {
            context = AppTool.currActivity;
        }
        if (context == null || version == null || version.updateUrl == null) {
            return;
        }
        final Context ctx = context;
        final ProgressDialog dialog = new ProgressDialog(ctx);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("下载中...");
        dialog.setMax(100);
        // A forced update cannot be cancelled with the back key; touches outside the dialog are
        // turned off below in either case.
        dialog.setCancelable(!isForce);
        // An AtomicBoolean, because the UI thread sets it while the executor thread reads it.
        final AtomicBoolean canceled = new AtomicBoolean(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                canceled.set(true);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The external cache can be null, for example when there is no external storage; the
        // internal cache is used then.
        final File dir = ctx.getExternalCacheDir() != null ? ctx.getExternalCacheDir() : ctx.getCacheDir();
        // The same version always maps to the same file name; FileOutputStream truncates it, so a
        // retry overwrites the earlier download.
        final File apk = new File(dir, "update_" + version.versionCode + ".apk");
        HttpRequest.executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(version.updateUrl).openConnection();
                    c.setConnectTimeout(HttpRequest.connectTimeoutMs);
                    c.setReadTimeout(HttpRequest.readTimeoutMs);
                    // This is -1 when the server sends no length; then no progress is posted and
                    // the bar stays at 0.
                    final int total = c.getContentLength();
                    InputStream in = null;
                    OutputStream out = null;
                    try {
                        in = c.getInputStream();
                        out = new FileOutputStream(apk);
                        byte[] buf = new byte[16384];
                        long done = 0;
                        // The loop stops on cancel or at the end of the stream, where read returns
                        // -1.
                        for (int n; !canceled.get() && (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                // Uses long arithmetic so large files don't overflow. For example,
                                // 5 MB done of 20 MB gives 25.
                                final int percent = (int) (done * 100 / total);
                                AppTool.uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.setProgress(percent);
                                    }
                                });
                            }
                        }
                        // Also reached after a cancel in the middle of the download, which is why
                        // the final step checks canceled again.
                        ok = true;
                    } finally {
                        // Closing in finally releases the file and the connection even when a read
                        // or write throws.
                        if (out != null) out.close();
                        if (in != null) in.close();
                        c.disconnect();
                    }
                } catch (Exception e) {
                    // Any exception leaves ok false, which leads to the failure toast unless the
                    // user cancelled.
                    LogTool.ex(e);
                }
                final boolean success = ok;
                // The dialog and the toast are touched only on the UI thread.
                AppTool.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A failure while dismissing is logged, so the install or toast step
                            // still runs.
                            dialog.dismiss();
                        } catch (Exception e) {
                            LogTool.ex(e);
                        }
                        // After a cancel, neither the installer nor the toast appears.
                        if (success && !canceled.get()) {
                            install(ctx, apk);
                        } else if (!canceled.get()) {
                            CommonTool.showToast("下载失败");
                        }
                    }
                });
            }
        });
    }

    static void install(Context context, File apk) {
        try {
            Uri uri;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // A failure, such as a missing provider or no activity to handle the intent, is only
            // logged.
            LogTool.ex(e);
        }
    }
}
