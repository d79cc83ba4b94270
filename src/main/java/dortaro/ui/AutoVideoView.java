/*
 * Video view that sizes itself from the screen width instead of from the space its parent offers,
 * keeping a fixed 480 by 640 width-to-height ratio.
 */
package dortaro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;

import utils.kkutils.ui.video.douyin2.views.KVideoView;

public class AutoVideoView extends KVideoView {

    public AutoVideoView(Context context) {
        super(context);
    }

    public AutoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        WindowManager windowManager =  (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        // Height is width * 640 / 480 in integer math: a 1080 px wide screen gives 1440 px tall.
        // The measure specs passed in are not consulted.
        setMeasuredDimension(width, width * 640 / 480);
    }


}
