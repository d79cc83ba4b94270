package utils.kkutils.common;

import android.util.Log;

/**
 * Logging to logcat. Nothing here ever throws.
 */
public class LogTool {
    static final String TAG = "kkutils";

    /**
     * Logs the given values joined by spaces. Called with strings, concatenations, maps and with
     * no argument at all.
     */
    public static void s(Object... msgs) {
        StringBuilder sb = new StringBuilder();
        if (msgs != null) {
            for (int i = 0; i < msgs.length; i++) {
                if (i > 0) sb.append(' ');
                sb.append(String.valueOf(msgs[i]));
            }
        }
        try {
            Log.i(TAG, sb.toString());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Logs a caught exception with its stack trace and swallows it.
     */
    public static void ex(Throwable e) {
        try {
            Log.e(TAG, String.valueOf(e), e);
        } catch (Throwable ignored) {
        }
    }
}
