package tjy.meijipin.youwu.shipin;

import android.view.View;
import android.widget.CompoundButton;

import java.util.List;

import douyin.util.simple.KVideoView;
import douyin.util.simple.VideoBean;
import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.youwu.Data_content_comment_like;
import tjy.meijipin.youwu.Data_content_list;

import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

/**
 * Helpers for the items of the video feed.
 */
public class ShiPinListTool {

    /**
     * Position and view of the video that started last.
     */
    public int currentPosition = -1;
    public KVideoView currentVideoView;

    /**
     * Called each time a video of the swipe list starts playing.
     */
    public void onStartPlay(KVideoView videoView, List<VideoBean> videoList, int position) {
        currentVideoView = videoView;
        currentPosition = position;
    }

    /**
     * The like box of a feed item: checked when liked, showing the like count. A tap toggles the
     * like on the server (likeType 1, a post) and shows the state the server returns.
     */
    public static void initDianZhan(final CompoundButton cb_dianzhan, final Data_content_list.DataBean.ListBean.MediaBean mediaBean) {
        cb_dianzhan.setChecked(mediaBean.doLike);
        UiTool.setTextView(cb_dianzhan, mediaBean.likeTotal + "");
        cb_dianzhan.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // The click itself toggles the box; it shows the saved state until the reply.
                cb_dianzhan.setChecked(mediaBean.doLike);
                if (!Data_login.isLoginAndGo()) {
                    return;
                }
                Data_content_comment_like.load(1, mediaBean.uuid, mediaBean.id, new HttpUiCallBack<Data_content_comment_like>() {
                    @Override
                    public void onSuccess(Data_content_comment_like data) {
                        if (data.isDataOkAndToast() && data.data != null) {
                            if (data.data.likeState != mediaBean.doLike) {
                                mediaBean.likeTotal += data.data.likeState ? 1 : -1;
                            }
                            mediaBean.doLike = data.data.likeState;
                        }
                        cb_dianzhan.setChecked(mediaBean.doLike);
                        UiTool.setTextView(cb_dianzhan, mediaBean.likeTotal + "");
                    }
                });
            }
        });
    }
}
