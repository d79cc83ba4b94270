/*
 * Sends a GET request that likes a piece of content or a comment and parses the reply into this
 * class. The caller passes the like type, the author uuid and the liked item's id, and the
 * callback receives data.likeState.
 */
package tjy.meijipin.youwu;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_content_comment_like extends ParentServerData {


    public DataBean data;
    public static class DataBean {

        public boolean likeState;
    }

    /**
     * All three values go out as query parameters, unchanged.
     */
    public static void load(int likeType, String autherUuid, String likeId, HttpUiCallBack<Data_content_comment_like> httpUiCallBack) {
        HttpToolAx.urlBase("monopoly/api/content/comment/like")
                .get()
                .addQueryParams("likeType", likeType)
                .addQueryParams("autherUuid", autherUuid)
                .addQueryParams("likeId", likeId)
                .send(Data_content_comment_like.class ,httpUiCallBack);
    }
}
