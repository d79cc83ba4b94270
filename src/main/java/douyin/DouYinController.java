package douyin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import douyin.util.simple.KVideoView;
import douyin.util.simple.VideoBean;
import utils.kkutils.ImgTool;
import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * One page of the swipe player: the item's cover picture, the overlay from {@link #getLayoutId()}
 * on top of it, and, while the page is the current one, the playing video under both. A tap
 * pauses or resumes the video.
 */
public class DouYinController extends BaseVideoController {

    protected ImageView imgv_douyin_cover;
    protected List<VideoBean> videoList;
    protected int position;
    protected VideoBean videoBean;
    protected int playState;

    public DouYinController(Context context) {
        super(context);
    }

    public DouYinController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DouYinController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The overlay layout of a page (0: cover only).
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        imgv_douyin_cover = new ImageView(getContext());
        imgv_douyin_cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imgv_douyin_cover, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper != null) {
                    togglePlay();
                }
            }
        });
    }

    /**
     * Binds this page to its item.
     */
    public void initData(List<VideoBean> videoList, int pos, VideoBean mVideoBean) {
        this.videoList = videoList;
        this.position = pos;
        this.videoBean = mVideoBean;
        String cover = mVideoBean == null ? null : mVideoBean.coverUrl;
        if (cover == null || cover.length() == 0) {
            imgv_douyin_cover.setImageDrawable(null);
        } else {
            ImgTool.loadImage(cover, imgv_douyin_cover);
        }
        showCover(!isVideoShowing());
    }

    /**
     * The page has settled as the current one: this page takes the video view (already placed
     * under it by the adapter) and plays its item's video.
     */
    public void onCommitStartPlay(KVideoView videoView, int position) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        videoView.setVideoController(this);
        String url = videoBean == null ? null : videoBean.videoUrl;
        if (url != null && url.length() > 0) {
            videoView.setUrl(url);
            videoView.start();
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        this.playState = playState;
        showCover(!isVideoShowing());
    }

    protected boolean isVideoShowing() {
        return playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED
                || playState == VideoView.STATE_BUFFERING || playState == VideoView.STATE_BUFFERED
                || playState == VideoView.STATE_PLAYBACK_COMPLETED;
    }

    protected void showCover(boolean show) {
        if (imgv_douyin_cover != null) {
            imgv_douyin_cover.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
