/*
 * Video view that records in a static field the last instance on which start or resume was called.
 * Other code can then reach the current player through getCurrVideoView.
 */
package dortaro.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.VideoView;

public class MyVideoView extends VideoView {

    /**
     * Null until some instance starts or resumes. It is written only after the super call returns.
     */
    public static VideoView currVideoView;

    public MyVideoView(Context context) {
        super(context);
        init();
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Empty hook that each constructor calls after the base constructor.
     */
    public void init() {
    }

    /**
     * 恢复播放，并记为当前的播放视频
     */
    @Override
    public void resume() {
        super.resume();
        currVideoView = this;
    }


    @Override
    public void start() {
        super.start();
        currVideoView = this;
    }

    /**
     * 获取当前的播放视频
     */
    public static VideoView getCurrVideoView() {
        return currVideoView;
    }

}
