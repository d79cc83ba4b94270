package tjy.meijipin.xiaoxi;

import java.util.List;

import dortaro.common.Link;
import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_message_list extends ParentServerData
{
    public DataBean data;
    

    public static class DataBean
    {
        public MessagesBean messages;

        public static class MessagesBean
        {
            public int totalPage;
            public int totalRecord;
            public int currPage;
            public int pageSize;
            public List<MsgBean> resultList;

            public static class MsgBean extends Link
            {
                public String target;
                public String viewtimes;
                public String link;
                public String targetType;
                public String id;
                public String title;
                public String time;
                public int type;
                public String targetUUID;
                public String readState;
                public String text;

                public String commentId;
                /**
                 * 评论、赞头像或封面图
                 */
                public String fromHeadImg;
                public String nickName;
                public String coverImg;

                public String paySerial;
                public String orderAmount;
                public List<String> orderGoodsCover;

                public String orderGoodsQuantity;
                public int payOtherState;//代付信息 0：待支付 1：已支付 -1：拒绝

                public boolean isFocus;
                public String image;

                public String from;
                public String fromUuid;


                @Override
                public String getName()
                {
                    return "";
                }
            }
        }
    }
         public static void load( int type, int pageNum, int pageSize, final HttpUiCallBack<Data_message_list> httpUiCallBack) {
            HttpToolAx
                    .urlBase(   "member/api/personal/message/list")
                    .get()
                    .setPageNum(pageNum)
                    .setPageSize(pageSize)
                    .addQueryParams("type", type)
                    .send(Data_message_list.class,httpUiCallBack);}
}
