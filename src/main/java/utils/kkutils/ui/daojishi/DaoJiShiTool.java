package utils.kkutils.ui.daojishi;

import android.widget.TextView;

import java.util.Locale;

import utils.kkutils.common.ViewTool;

/**
 * Countdowns shown on a TextView. One countdown per TextView: starting again replaces the old one.
 */
public class DaoJiShiTool {
    public interface OnSetTime {
        /**
         * remaining: seconds (startDaoJiShi) or milliseconds (startDaoJiShiMillisecond).
         */
        void onSet(TextView tv, long remaining);
    }

    /**
     * Tag key under which a TextView keeps its running countdown, so no static map holds the view.
     */
    static final int runningKey = ViewTool.initKey();

    /**
     * Ticks once a second from seconds down to 0 (0 included). Without a callback the TextView shows
     * the time as HH:mm:ss.
     */
    public static void startDaoJiShi(final TextView tv, final long seconds, final OnSetTime onSetTime) {
        start(tv, seconds * 1000, 1000, new OnSetTime() {
            @Override
            public void onSet(TextView textView, long remainingMillis) {
                long remainingSeconds = remainingMillis / 1000;
                if (onSetTime != null) {
                    onSetTime.onSet(textView, remainingSeconds);
                } else {
                    textView.setText(getDaoJiShi_Long(remainingSeconds * 1000));
                }
            }
        });
    }

    /**
     * Ticks every intervalMillis from millis down to 0; the callback gets the remaining milliseconds.
     */
    public static void startDaoJiShiMillisecond(final TextView tv, long millis, long intervalMillis, final OnSetTime onSetTime) {
        start(tv, millis, intervalMillis, new OnSetTime() {
            @Override
            public void onSet(TextView textView, long remainingMillis) {
                if (onSetTime != null) {
                    onSetTime.onSet(textView, remainingMillis);
                } else {
                    textView.setText(getDaoJiShi_Long_millis(remainingMillis));
                }
            }
        });
    }

    static void start(final TextView tv, final long millis, final long intervalMillis, final OnSetTime onTick) {
        if (tv == null) {
            return;
        }
        stopDaoJiShi(tv);
        final long interval = intervalMillis > 0 ? intervalMillis : 1000;
        Runnable runnable = new Runnable() {
            long remaining = Math.max(0, millis);

            @Override
            public void run() {
                if (ViewTool.getTag(tv, runningKey) != this) {
                    return;
                }
                long now = remaining;
                if (now <= 0) {
                    ViewTool.setTag(tv, null, runningKey);
                }
                onTick.onSet(tv, now);
                if (now > 0 && ViewTool.getTag(tv, runningKey) == this) {
                    remaining = Math.max(0, now - interval);
                    tv.postDelayed(this, interval);
                }
            }
        };
        ViewTool.setTag(tv, runnable, runningKey);
        runnable.run();
    }

    /**
     * Stops the countdown of tv; safe to call from inside its callback.
     */
    public static void stopDaoJiShi(TextView tv) {
        Runnable old = (Runnable) ViewTool.getTag(tv, runningKey);
        ViewTool.setTag(tv, null, runningKey);
        if (old != null && tv != null) {
            tv.removeCallbacks(old);
        }
    }

    /**
     * HH:mm:ss; hours may go past 24.
     */
    public static String getDaoJiShi_Long(long millis) {
        if (millis < 0) {
            millis = 0;
        }
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * HH:mm:ss.S (tenths of a second).
     */
    public static String getDaoJiShi_Long_millis(long millis) {
        if (millis < 0) {
            millis = 0;
        }
        return getDaoJiShi_Long(millis) + "." + (millis % 1000 / 100);
    }
}
