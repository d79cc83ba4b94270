/*
 * A video-feed page controller with its own item layout that keeps the list given to initData.
 * When a swipe settles, it runs the base class's start and then passes the playing view, that list
 * and the position to ShiPinListTool.onStartPlay.
 */
package tjy.meijipin.youwu.shipin;

import android.content.Context;
import android.util.AttributeSet;

import douyin.DouYinController;
import douyin.util.simple.KVideoView;
import douyin.util.simple.VideoBean;

import java.util.List;

import tjy.zhugechao.R;

public class ShiPinListControl extends DouYinController {
    public ShiPinListControl(Context context) {
        super(context);
    }

    public ShiPinListControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShiPinListControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    List<VideoBean> mVideoList;
    ShiPinListTool shiPinListTool=new ShiPinListTool();
    @Override
    public void initData(List<VideoBean> videoList, int pos, VideoBean mVideoBean) {
        super.initData(videoList, pos, mVideoBean);
        // Kept so onCommitStartPlay can pass the whole list on; it is null until initData runs.
        mVideoList=videoList;
    }

    /**
     * 滑动结束时开始播放
     */
    @Override
    public void onCommitStartPlay(KVideoView videoView, int position) {
        super.onCommitStartPlay(videoView, position);
        shiPinListTool.onStartPlay(videoView, mVideoList, position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kk_douyin_fragment_item;
    }
}
