package douyin.util.simple;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The swipe player's video view: the same view as
 * {@link utils.kkutils.ui.video.douyin2.views.KVideoView}, under the name the swipe list uses.
 */
public class KVideoView extends utils.kkutils.ui.video.douyin2.views.KVideoView {

    public KVideoView(Context context) {
        super(context);
    }

    public KVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
