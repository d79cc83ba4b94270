package utils.kkutils.ui.video.douyin2.views;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import utils.kkutils.common.LogTool;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Video view that follows its screen: it pauses when the screen pauses, resumes (through
 * {@link #resume()}, which callers may narrow) when it comes back, and releases the player when the
 * screen is destroyed or the view leaves the window. Videos loop.
 */
public class KVideoView extends VideoView {

    LifecycleOwner lifecycleOwner;

    final LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            try {
                if (event == Lifecycle.Event.ON_PAUSE) {
                    pause();
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    resume();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    release();
                }
            } catch (Exception e) {
                LogTool.ex(e);
            }
        }
    };

    public KVideoView(Context context) {
        super(context);
        init();
    }

    public KVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        setLooping(true);
    }

    @Override
    public void start() {
        try {
            super.start();
        } catch (Exception e) {
            // A source that can't be opened must not take the screen down.
            LogTool.ex(e);
        }
    }

    @Override
    public void resume() {
        try {
            super.resume();
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    @Override
    public void pause() {
        try {
            super.pause();
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    @Override
    public void release() {
        try {
            super.release();
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LifecycleOwner owner = findLifecycleOwner(getContext());
        if (owner != null && owner != lifecycleOwner) {
            if (lifecycleOwner != null) lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
            lifecycleOwner = owner;
            owner.getLifecycle().addObserver(lifecycleObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
            lifecycleOwner = null;
        }
        // Full screen moves the player, not this view, so a detach means the page is gone.
        if (!isFullScreen()) {
            release();
        }
    }

    static LifecycleOwner findLifecycleOwner(Context context) {
        while (context != null) {
            if (context instanceof LifecycleOwner) return (LifecycleOwner) context;
            if (!(context instanceof ContextWrapper)) return null;
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) return null;
            context = base;
        }
        return null;
    }
}
