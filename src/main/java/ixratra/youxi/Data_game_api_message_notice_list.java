/*
 * Loads one page of game/api/message/notice/list, sending pageNum and pageSize. The reply is
 * parsed into data.messages, which holds paging counters and resultList rows. Each row carries
 * sender fields, title and text, a readState, a flat link string and a nested targetLink object.
 */
package ixratra.youxi;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_game_api_message_notice_list extends ParentServerData {
    public DataBean data;

    public static void load(int pageNum, int pageSize, HttpUiCallBack<Data_game_api_message_notice_list> ui) {
        HttpToolAx.urlBase("game/api/message/notice/list")
                .setPageNum(pageNum)
                .setPageSize(pageSize)
                .send(Data_game_api_message_notice_list.class, ui);
    }

    public static class DataBean {

        public MessagesBean messages;

        public static class MessagesBean {
            /**
             * The paging counters come back with every page. A caller can compare currPage with
             * totalPage to tell whether asking for another pageNum will return more rows.
             */
            public int totalPage;
            public List<ResultListBean> resultList;
            public int totalRecord;
            public int currPage;
            public int pageSize;

            public static class ResultListBean {
                public String id;
                public String commentId;
                public String from;
                public String title;
                public String text;
                public String type;
                public String target;
                public String targetType;
                public String targetUUID;
                /**
                 * Parsed as its own nested object beside the plain link string. Its four fields
                 * are all strings.
                 */
                public TargetLinkBean targetLink;
                public String link;
                public String paySerial;
                public String fromHeadImg;
                public String fromUuid;
                public String image;
                public String nickName;
                public String viewtimes;
                public String readState;
                public String time;

                public static class TargetLinkBean {
                    public String typeName;
                    public String targetParams;
                    public String type;
                    public String typeDesc;
                }
            }
        }
    }
}
