/*
 * Posts a reply under an existing comment. The video id, the top-level comment id, the uuid of the
 * user being answered (passed as text) and the reply text are sent as query parameters of a GET.
 * The response is parsed into this class and handed to the callback.
 */
package tjy.meijipin.youwu.shipin;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_content_comment_replycomment extends ParentServerData {

    /**
     * 	 对评论进行回复
     * @param contentId 视频id
     * @param commentId 所回复的评论id
     * @param withUuid 被回复用户的id
     * @param text 评论内容
     */
    static public void load(String contentId,
                            String commentId,
                            String withUuid,
                            String text,
                            HttpUiCallBack<Data_content_comment_replycomment> listener){
        HttpToolAx.urlBase("monopoly/api/content/comment/replycomment")
                .get()
                .addQueryParams("contentId",contentId)
                .addQueryParams("commentId",commentId)
                .addQueryParams("withUuid",withUuid)
                .addQueryParams("text",text)
                .send(Data_content_comment_replycomment.class,listener);
    }

}
