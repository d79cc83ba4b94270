/*
 * Fetches one page of a video's comments and defines the shape the response is parsed into. That
 * shape is a data block holding a paging block with page counters and resultList, and each
 * top-level comment carries its own nested list of replies. CommentListTool reads these fields to
 * fill comment rows and reply rows and to choose reply targets.
 */
package tjy.meijipin.youwu.shipin;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_content_comment_list extends ParentServerData {

    public DataBean data;

    /**
     * 	 根据视频ID获取评论列表
     */
    static public void load(int pageNum, int pageSize, String contentId,
                            HttpUiCallBack<Data_content_comment_list> listener){
        // Page number and size go through the HTTP helper's paging setters, not as named query
        // parameters like contentId.
        HttpToolAx.urlBase("monopoly/api/content/comment/list")
                .get().addQueryParams("contentId",contentId)
                .setPageNum(pageNum)
                .setPageSize(pageSize)
                .send(Data_content_comment_list.class,listener);
    }

    static public class DataBean {

        public PagingListBean pagingList;

        static public class PagingListBean {
            /**
             * currPage : 1
             * pageSize : 10
             * resultList : [{"contentId":"string","headImage":"string","id":"string","isshow":0,
             * "likeTimes":0,"nickName":"string","replies":[{"baseHeadImage":"string","baseNickName":"string","commentId":"string","contentId":"string","id":"string","isshow":0,"likeTimes":0,"text":"string","time":"string","uuid":0,"withHeadImage":"string","withNickName":"string","withUuid":0}],"replyTimes":0,"text":"string","time":"string","uuid":0}]
             * totalPage : 1
             * totalRecord : 1
             */

            public int currPage;
            /**
             * Paging counters as the server reports them; in the sample above, currPage and
             * totalPage start at 1.
             */
            public int pageSize;
            public int totalPage;
            public int totalRecord;
            /**
             * Top-level comments on this page, each with its replies.
             */
            public List<ResultListBean> resultList;

            /**
             * One top-level comment. Its id is what a reply submits as commentId, and its uuid is
             * its author's user id, which is compared with a reply's withUuid.
             */
            static public class ResultListBean {
                /**
                 * contentId : string
                 * headImage : string
                 * id : string
                 * isshow : 0
                 * likeTimes : 0
                 * nickName : string
                 * replies : [{"baseHeadImage":"string","baseNickName":"string","commentId":"string","contentId":"string","id":"string","isshow":0,"likeTimes":0,"text":"string","time":"string","uuid":0,"withHeadImage":"string","withNickName":"string","withUuid":0}]
                 * replyTimes : 0
                 * text : string
                 * time : string
                 * uuid : 0
                 */

                public String contentId;
                public String headImage;
                public String id;
                public int isshow;
                public int likeTimes;
                public String nickName;
                public int replyTimes;
                public String text;
                public String time;
                /**
                 * Author's user id; it is posted as withUuid when replying to this comment, and
                 * compared by value with RepliesBean.withUuid.
                 */
                public int uuid;
                /**
                 * May be null or empty, in which case CommentListTool hides the reply list.
                 */
                public List<RepliesBean> replies;

                /**
                 * One reply under a comment. CommentListTool shows the base* fields as the reply's
                 * writer and withNickName after the @ as the user answered.
                 */
                static public class RepliesBean {
                    /**
                     * baseHeadImage : string
                     * baseNickName : string
                     * commentId : string
                     * contentId : string
                     * id : string
                     * isshow : 0
                     * likeTimes : 0
                     * text : string
                     * time : string
                     * uuid : 0
                     * withHeadImage : string
                     * withNickName : string
                     * withUuid : 0
                     */

                    public String baseHeadImage;
                    public String baseNickName;
                    public String commentId;
                    public String contentId;
                    public String id;
                    public int isshow;
                    public int likeTimes;
                    public String text;
                    public String time;
                    /**
                     * The reply writer's user id, used as the target when someone taps this reply.
                     */
                    public int uuid;
                    public String withHeadImage;
                    public String withNickName;
                    /**
                     * User id of the one answered. Zero or less is treated as no target, and a
                     * value equal to the parent comment's uuid means a direct reply to the
                     * comment.
                     */
                    public int withUuid;
                }
            }
        }
    }

}
