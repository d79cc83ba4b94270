/*
 * Fetches, with a GET request, one page of the user's group-buy red packets together with the
 * balance breakdown, the member's base info and a state flag. Under data, remain holds the amount
 * from each source as a string, and pagingList holds the page counters and the packet rows. Rows
 * are Serializable so that one row can be passed as a fragment argument.
 */
package tjy.zhugechao.pingtuan.hongbao;

import java.io.Serializable;
import java.util.List;

import tjy.meijipin.geren.Data_personal_index;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_member_api_redpacket_index extends ParentServerData {

    //member/api/redpacket/index
    public static void load(int pageNum, int pageSize, HttpUiCallBack<Data_member_api_redpacket_index> callBack) {
        HttpToolAx.urlBase("member/api/redpacket/index")
                .setPageNum(pageNum)
                .setPageSize(pageSize)
                .get()
                .send(Data_member_api_redpacket_index.class, callBack);
    }

    public DataBean data;

    public static class DataBean {

        public RemainBean remain;
        public Data_personal_index.DataBean.MemberBaseInfoBean baseInfo;
        public PagingListBean pagingList;
        /**
         * Withdrawal switch: the list screen shows its withdraw button only when this equals 1 and
         * hides it for any other value.
         */
        public int state;

        public static class RemainBean {
            /**
             * advertBonus : 0
             * goodsBonus : 3
             * id : 14
             * orderBonus : 0
             * receive : 0
             * remain : 0.01
             * stockBonus : 0.01
             * uuid : da37d71c14dc4c23baa55016eae77403
             */

            public String advertBonus;//广告
            public String goodsBonus;//自己抢
            public String id;
            public String orderBonus;//补价
            public String receive;
            public String remain;
            public String stockBonus;//加权
            public String uuid;
        }

        public static class PagingListBean {
            /**
             * currPage : 1
             * pageSize : 10
             * resultList : [{"amount":0.01,"id":17,"orderSerial":17122923650001752,"remain":"0.01","remark":"","state":-1,"stateName":"未领取","time":"2018.01.01 10:02","type":"STOCK_BETWEEN3K","typeName":"3000里面","uuid":"da37d71c14dc4c23baa55016eae77403","zoneName":"3000里面"}]
             * totalPage : 1
             * totalRecord : 1
             */

            public int currPage;
            public int pageSize;
            public int totalPage;
            public int totalRecord;
            public List<PinTuanMingXiBean> resultList;

            /**
             * Must stay Serializable, because the list screen hands a row to the opened-packet
             * screen as a fragment argument.
             */
            public static class PinTuanMingXiBean implements Serializable {
                /**
                 * amount : 0.01
                 * id : 17
                 * orderSerial : 17122923650001752
                 * remain : 0.01
                 * remark :
                 * state : -1
                 * stateName : 未领取
                 * time : 2018.01.01 10:02
                 * type : STOCK_BETWEEN3K
                 * typeName : 3000里面
                 * uuid : da37d71c14dc4c23baa55016eae77403
                 * zoneName : 3000里面
                 */

                public double amount;
                public String id;
                /**
                 * Held as a long because the sample serial has 17 digits, which is beyond int
                 * range. A value of 0 or below means there is no linked order, and tapping the row
                 * then does nothing.
                 */
                public long orderSerial;
                public String remain;
                public String remark;
                /**
                 * A value of 1 means the packet is claimed: the amount is shown and the claim
                 * button is hidden. Any other value, such as -1, shows the row as unclaimed with a
                 * claim button.
                 */
                public int state;
                public String stateName;
                public String time;
                public String type;
                public String typeName;
                public String uuid;
                public String zoneName;
            }
        }
    }


}
