package utils.kkutils.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.UUID;

import utils.kkutils.AppTool;

public class CommonTool {

    /**
     * Shows a short toast. Null or empty text shows nothing. Safe to call from any thread: off
     * the main thread the toast is posted to it.
     */
    public static void showToast(final CharSequence msg) {
        if (msg == null || msg.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToastNow(msg);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToastNow(msg);
                }
            });
        }
    }

    static void showToastNow(CharSequence msg) {
        try {
            Context context = AppTool.getApplication();
            if (context == null) {
                context = AppTool.currActivity;
            }
            if (context == null) {
                LogTool.s("toast without context: " + msg);
                return;
            }
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * dp to px for the screen's density, rounded: 10 dp at density 3 gives 30.
     */
    public static int dip2px(double dp) {
        float density = AppTool.getApplication().getResources().getDisplayMetrics().density;
        return (int) Math.round(dp * density);
    }

    /**
     * The screen size in px: x is the width, y the height.
     */
    public static Point getWindowSize() {
        DisplayMetrics dm = AppTool.getApplication().getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /**
     * The soft keyboard pans the window instead of resizing it.
     */
    public static void setSoftInputAdjustPan(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Maps a position of an endless pager that starts at beginPosition to an index into size
     * items: beginPosition gives 0, beginPosition - 1 gives size - 1. An empty list gives 0.
     */
    public static int loopPosition(int size, int beginPosition, int position) {
        if (size <= 0) {
            return 0;
        }
        return ((position - beginPosition) % size + size) % size;
    }

    /**
     * The installed versionCode, 0 if it can't be read.
     */
    public static int getVersion() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The installed versionName, "" if it can't be read.
     */
    public static String getVersionStr() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    static PackageInfo getPackageInfo() {
        try {
            Context context = AppTool.getApplication();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            LogTool.ex(e);
            return null;
        }
    }

    static String deviceId;

    /**
     * An id of this installation that stays the same across starts: the ANDROID_ID when there is
     * one, otherwise a random UUID. It is stored on first use.
     */
    public static synchronized String getDeviceId() {
        if (deviceId != null) {
            return deviceId;
        }
        Context context = AppTool.getApplication();
        SharedPreferences sp = context.getSharedPreferences("kkutils_common", Context.MODE_PRIVATE);
        String id = sp.getString("deviceId", null);
        if (StringTool.isEmpty(id)) {
            try {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                LogTool.ex(e);
            }
            if (StringTool.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            sp.edit().putString("deviceId", id).apply();
        }
        deviceId = id;
        return id;
    }
}
