package tjy.meijipin.youwu.shipin;

import android.view.View;
import android.widget.CompoundButton;

import java.util.List;

import douyin.util.simple.KVideoView;
import douyin.util.simple.VideoBean;
import dortaro.parent.ParentFragment;
import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.geren.zhuye.GeRenZhuYeFragment;
import tjy.meijipin.geren.zhuye.GuanZhuTool;
import tjy.meijipin.youwu.Data_content_comment_like;
import tjy.meijipin.youwu.Data_content_list;
import tjy.zhugechao.R;

import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

/**
 * Helpers for the items of the video feed.
 */
public class ShiPinListTool {

    /**
     * Called each time a video of the swipe list starts playing: fills the page's overlay (the
     * controller, which sits in the video view while it plays) with the item's author, follow
     * button, like box and text.
     */
    public void onStartPlay(KVideoView videoView, List<VideoBean> videoList, int position) {
        Data_content_list.DataBean.ListBean.MediaBean mediaBean = (Data_content_list.DataBean.ListBean.MediaBean) videoList.get(position).data;
        View imgv_shipin_touxiang = videoView.findViewById(R.id.imgv_shipin_touxiang);
        ParentFragment.loadImage(videoView, R.id.imgv_shipin_touxiang, mediaBean.headImage);
        GeRenZhuYeFragment.bindUser(mediaBean.uuid, imgv_shipin_touxiang);
        UiTool.setTextView(videoView, R.id.tv_shipin_name, mediaBean.nickName);
        UiTool.setTextView(videoView, R.id.tv_shipin_text, mediaBean.text);
        GuanZhuTool.initGuanZhu(mediaBean.uuid, (CompoundButton) videoView.findViewById(R.id.cb_shipin_guanzhu), mediaBean.doFocus, true, null);
        initDianZhan((CompoundButton) videoView.findViewById(R.id.cb_shipin_dianzhan), mediaBean);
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
