// Stand-in for the video player view of DKPlayer's old package com.dueeeke.videoplayer.player.
// A thin subclass of the served player (xyz.doikki.videoplayer.player.VideoView, dkplayer 3.3.7), which does the work.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

public class VideoView extends xyz.doikki.videoplayer.player.VideoView {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
