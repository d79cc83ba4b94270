/*
 * Requests one page of personal/getpacketList with a GET, sending the page size, the page number
 * and a searchState filter. The reply is mapped into a summary, redPacketInfo, and a paged list,
 * packetList. Each list entry inherits the member base-info fields and adds its own time and id
 * fields.
 */
package tjy.meijipin.geren.yaoqing;

import java.util.List;

import tjy.meijipin.geren.Data_personal_index;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

// 请求方式： GET

public class Data_personal_getpacketList extends ParentServerData {

    public static void load(int searchState, int pageNum,
                            int pageSize, HttpUiCallBack<Data_personal_getpacketList> callBack) {
        HttpToolAx.urlBase("personal/getpacketList")
                .get()
                .setPageSize(pageSize)
                .setPageNum(pageNum)
                .addQueryParams("searchState", searchState)
                .send(Data_personal_getpacketList.class, callBack);
    }

    public DataBean data;

    public static class DataBean {
        /**
         * memberUuid : 32
         * sendTotal : 0.000000
         * receivePacket : 0
         * notRecieve : 10.000000
         * packetRemain : 10
         * sendPacket : 0
         */

        public RedPacketInfoBean redPacketInfo;

        /**
         * currPage, totalRecord, totalPage and pageSize describe where resultList sits within the
         * full set.
         */
        public PacketListBean packetList;

        public static class RedPacketInfoBean {
            public String sendTotal;
            public String receivePacket;
            public String notRecieve;
            /**
             * packetRemain is the only int in this summary; the other counts arrive as strings, so
             * the sample notRecieve of 10.000000 keeps its six decimals as text.
             */
            public int packetRemain;
            public String sendPacket;
        }

        public static class PacketListBean {
            public int currPage;
            public int totalRecord;
            public int totalPage;
            public int pageSize;

            public List<HongBaoBean> resultList;

            /**
             * Extends the member base-info bean, so one entry carries both the member's profile
             * fields and the packet fields below.
             */
            public static class HongBaoBean extends Data_personal_index.DataBean.MemberBaseInfoBean {
                public String count;
                public String sendTime;
                public String packetTime;
                public String packetUuid;
                public String id;
                public String sendUuid;
            }
        }
    }
}
