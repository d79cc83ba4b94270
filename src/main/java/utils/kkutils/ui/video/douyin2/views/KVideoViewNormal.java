/*
 * Adds the library's standard controller, with its default control components, on top of
 * KVideoView's looping and lifecycle handling.
 */
package utils.kkutils.ui.video.douyin2.views;

import android.content.Context;
import android.util.AttributeSet;

import utils.kkutils.common.LogTool;
import xyz.doikki.videocontroller.StandardVideoController;

/**
 * A ready-made player: the standard controller (play button, progress, full screen) attached.
 */
public class KVideoViewNormal extends KVideoView {

    public KVideoViewNormal(Context context) {
        super(context);
    }

    public KVideoViewNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KVideoViewNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // The parent init runs first, so looping stays on.
        super.init();
        try {
            StandardVideoController controller = new StandardVideoController(getContext());
            controller.addDefaultControlComponent("", false);
            setVideoController(controller);
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }
}
