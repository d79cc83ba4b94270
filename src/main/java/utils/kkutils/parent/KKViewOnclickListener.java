package utils.kkutils.parent;

import android.os.SystemClock;
import android.view.View;

import utils.kkutils.common.LogTool;

/**
 * Click listener of the app: a second click on the same listener within {@link #minInterval} ms is
 * swallowed (so a double tap does not open a screen twice), unless it was made with
 * {@code new KKViewOnclickListener(true)}. Exceptions thrown by {@link #onClickKK(View)} are logged.
 */
public abstract class KKViewOnclickListener implements View.OnClickListener {
    public static long minInterval = 500;

    boolean canClickFast;
    long lastClickTime = -1;

    public KKViewOnclickListener() {
        this(false);
    }

    /**
     * @param canClickFast true: every click is handled, however quickly it follows the last one
     */
    public KKViewOnclickListener(boolean canClickFast) {
        this.canClickFast = canClickFast;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (!canClickFast && lastClickTime >= 0 && now - lastClickTime < minInterval) {
            return;
        }
        lastClickTime = now;
        try {
            onClickKK(v);
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    public abstract void onClickKK(View v);
}
