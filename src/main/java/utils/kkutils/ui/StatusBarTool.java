package utils.kkutils.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and style of an activity.
 */
public class StatusBarTool {

    /**
     * @param color       a colour or a colour resource id
     * @param darkIcons   dark status bar icons and text (for a light bar)
     * @param immersive   content drawn under the status bar
     */
    public static void setStatusBarColor(Activity activity, int color, boolean darkIcons, boolean immersive) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if ((color >>> 24) == 0x7f) {
            try {
                color = activity.getResources().getColor(color);
            } catch (Resources.NotFoundException e) {
                // a plain colour that happens to look like an id
            }
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (immersive) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkIcons) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
    }
}
