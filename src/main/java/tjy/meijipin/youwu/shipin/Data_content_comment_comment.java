/*
 * Posts a top-level comment on a video. The video id, the creator's uuid and the text are sent as
 * query parameters of a GET to the comment endpoint, and the parsed response is passed to the
 * callback.
 */
package tjy.meijipin.youwu.shipin;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_content_comment_comment extends ParentServerData {

    /**
     * 	 用于提交评论
     * @param contentId 视频id
     * @param autherUuid 创作者id
     * @param text 评论内容
     */
    static public void load(String contentId,
                            String autherUuid,
                            String text,
                            HttpUiCallBack<Data_content_comment_comment> listener){
        HttpToolAx.urlBase("monopoly/api/content/comment/comment")
                .get()
                .addQueryParams("contentId",contentId)
                .addQueryParams("autherUuid",autherUuid)
                .addQueryParams("text",text)
                .send(Data_content_comment_comment.class,listener);
    }

}
