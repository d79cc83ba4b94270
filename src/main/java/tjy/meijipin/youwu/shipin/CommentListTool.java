/*
 * Wires a comment box under a video to two submit paths, and binds comment rows together with
 * their nested replies. The send button checks whether the trimmed text starts with the current
 * reply prefix. If it does, the rest is posted as a reply through
 * Data_content_comment_replycomment, using the target that clickComment stored. Otherwise the
 * whole text goes out as a top-level comment through Data_content_comment_comment. Row taps bound
 * in initComentItem call clickComment, so the reply-target fields are state that a tap writes and
 * the send button reads later.
 */
package tjy.meijipin.youwu.shipin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import tjy.meijipin.youwu.Data_content_list;
import tjy.zhugechao.R;

import dortaro.parent.ParentActivity;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.recycleview.RecycleViewTool;
import utils.kkutils.ui.textview.SpanTextTool;

public class CommentListTool {
    /**
     * Comment input; both submit paths clear it only after a successful response, so a failed post
     * leaves the typed text in place.
     */
    EditText et_shipin_pinglun;

    public CommentListTool(View view, Data_content_list.DataBean.ListBean.MediaBean mediaBean){
        et_shipin_pinglun=view.findViewById(R.id.et_shipin_pinglun);
        ((TextView)view.findViewById(R.id.tv_shipin_pinglun)).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // Trimming first matters for the reply path: a box holding just "回复 @Ann " trims
                // to the prefix, the second trim leaves "", and the hint is toasted instead of
                // sending.
                String text=et_shipin_pinglun.getText().toString().trim();
                // Reply mode is decided by the text, not by a flag. If the user deletes the "回复
                // @name" prefix, the post goes out as a top-level comment, while the stored
                // reply-target fields stay set.
                if(text.startsWith(clickPre)){
                    text=text.substring(clickPre.length()).trim();
                    if(StringTool.isEmpty(text)){
                        CommonTool.showToast(et_shipin_pinglun.getHint());
                        return;
                    }
                    ParentActivity.showWaitingDialogStac("");
                    // The stored comment id and the uuid of the tapped user are sent; +"" turns
                    // the boxed int, or the initial empty string, into the String the endpoint
                    // takes.
                    Data_content_comment_replycomment.load(mediaBean.id, clickContentId, clickUuid+"", text, new HttpUiCallBack<Data_content_comment_replycomment>() {
                        @Override
                        public void onSuccess(Data_content_comment_replycomment data) {
                            ParentActivity.hideWaitingDialogStac();
                            // The box is reset only when isDataOkAndToast returns true.
                            if(data.isDataOkAndToast()){
                                et_shipin_pinglun.setText("");
                                CommonTool.showToast(" 提交成功,请等待审核");
                            }
                        }
                    });
                }else{
                    if(StringTool.isEmpty(text)){
                        CommonTool.showToast(et_shipin_pinglun.getHint());
                        return;
                    }
                    ParentActivity.showWaitingDialogStac("");
                    // A top-level comment is tied to the video by mediaBean.id and to its creator
                    // by mediaBean.uuid, both taken from the constructor argument.
                    Data_content_comment_comment.load(mediaBean.id, mediaBean.uuid, text, new HttpUiCallBack<Data_content_comment_comment>() {
                        @Override
                        public void onSuccess(Data_content_comment_comment data) {
                            ParentActivity.hideWaitingDialogStac();
                            if(data.isDataOkAndToast()){
                                et_shipin_pinglun.setText("");
                                CommonTool.showToast(" 提交成功,请等待审核");
                            }
                        }
                    });
                }

            }
        });
    }
    //初始为不会被输入的前缀，未选择回复对象时按普通评论提交
    String clickPre="adslfk'aodfk'oejt[oirjeptoiregoinsd;gvkjzn;bzlirhphqygwyu";
    /**
     * Reply target written by clickComment; it stays empty until a row is tapped and is read only
     * on the reply path.
     */
    String clickContentId="";
    String clickNickName="";
    /**
     * Declared as Object because callers pass a boxed int uuid from either a comment or a reply.
     */
    Object clickUuid= "";

    public void clickComment(String clickContentId, String clickNickName, Object clickUuid){
        clickPre ="回复 @"+clickNickName;
        et_shipin_pinglun.setText(clickPre +" ");//避免反复点击继续添加
        this.clickContentId =clickContentId;
        this.clickNickName =clickNickName;
        this.clickUuid =clickUuid;
        et_shipin_pinglun.setSelection(et_shipin_pinglun.getText().length());
    }
    /**
     * Binds one top-level comment row: avatar, name, time and text, a tap that targets this
     * comment for a reply, and a nested list of its replies that is hidden when there are none.
     */
    public void initComentItem(View view, Data_content_comment_list.DataBean.PagingListBean.ResultListBean resultListBean) {
        ParentFragment.loadImage(view,R.id.imgv_shipin_pinglun_touxiang, resultListBean.headImage );
        UiTool.setTextView(view, R.id.tv_shipin_pinglun_nickname, resultListBean.nickName);
        UiTool.setTextView(view, R.id.tv_shipin_pinglun_time, resultListBean.time);
        UiTool.setTextView(view, R.id.tv_shipin_pinglun_text, resultListBean.text);
        view.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // Replying to the top-level comment uses its own id as commentId and its author's
                // uuid as the target.
                clickComment(resultListBean.id, resultListBean.nickName,resultListBean.uuid);
            }
        });
        KKSimpleRecycleView recyclerview = view.findViewById(R.id.recycler_view_pinglun_huifu);
        // Visibility is set in both branches so that a reused row view does not keep the reply
        // list of a previous comment.
        if(CollectionsTool.isEmptyList(resultListBean.replies)){
            recyclerview.setVisibility(View.GONE);
        }else{
            recyclerview.setVisibility(View.VISIBLE);
            RecycleViewTool.initRecycleViewLinearlayout(recyclerview, 0,0,15);
            recyclerview.setData(resultListBean.replies, R.layout.shipin_pinlun_item_huifu, new KKSimpleRecycleView.KKRecycleAdapter(){

                @Override
                public void initData(int postion, int total, View view_item) {
                    super.initData(postion, total, view_item);
                    // The position indexes the same replies list that was handed to setData.
                    Data_content_comment_list.DataBean.PagingListBean.ResultListBean.RepliesBean repliesBean = resultListBean.replies.get(postion);
                    ParentFragment.loadImage(view_item,R.id.imgv_huifu_touxiang, repliesBean.baseHeadImage );
                    UiTool.setTextView(view_item, R.id.tv_huihu_nickname, repliesBean.baseNickName);
                    UiTool.setTextView(view_item, R.id.tv_huihu_text, repliesBean.text);
                    view_item.setOnClickListener(new KKViewOnclickListener() {
                        @Override
                        public void onClickKK(View v) {
                            // Replying to a reply keeps the top-level comment id as commentId but
                            // targets the reply's author uuid.
                            clickComment(resultListBean.id, repliesBean.baseNickName,repliesBean.uuid);
                        }
                    });
                    // A positive withUuid that differs from the parent comment's uuid marks a
                    // reply to another reply. Only that case rebuilds the text as colored spans of
                    // "回复 @name text time", overwriting the plain text set above. Example: parent
                    // uuid 7 with withUuid 9 shows the @ line, while withUuid 7 or 0 keeps plain
                    // text.
                    if(repliesBean.withUuid >0){
                        if(repliesBean.withUuid == resultListBean.uuid){
                            //说明是评论直接回复的 不是回复二级评论的 不要显示@
                        }else{
                            SpanTextTool spanTextTool=new SpanTextTool("");
                            spanTextTool.addString("回复", R.color.tv_h1,14);
                            spanTextTool.addString("@"+repliesBean.withNickName+" ",R.color.tv_lanse, 14);
                            spanTextTool.addString(repliesBean.text+" ",R.color.tv_h1, 14);
                            spanTextTool.addString(repliesBean.time, R.color.tv_h3,12);
                            spanTextTool.setTextView(view_item.findViewById(R.id.tv_huihu_text));
                        }
                    }
                }
            });
        }
    }
}
