/*
 * Models the lottery home response, fetched by a GET to "lottery/lotteryhome" and handed to the
 * callback by load. It carries the remaining draw count, recent winners, the prize entries for the
 * wheel and the member's pending prize, if any. MemberLotteryDetail is also the record type of the
 * paged draw history.
 */
package tjy.meijipin.geren.zhuanpan;

import java.util.List;

import tjy.meijipin.geren.dizhi.Data_address_list;
import tjy.meijipin.shangpin.Data_goods_details;

import dortaro.common.Common;
import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_lottery_index extends ParentServerData {

    public DataBean data;

    public static void load(HttpUiCallBack<Data_lottery_index> httpUiCallBack) {
        HttpToolAx.urlBase("lottery/lotteryhome").get().send(Data_lottery_index.class, httpUiCallBack);
    }

    public static class DataBean {

        /**
         * Remaining draws; the wheel screen shows it as a plain number.
         */
        public int lotteryRemain;
        public List<MemberLotteryDetail> lotteryList;
        public List<LotteryPrizeListBean> lotteryPrizeList;
        /**
         * Pending prize of the current member; when it is non-null, the wheel screen opens the
         * claim dialog that matches its type.
         */
        public MemberLotteryDetail memberLotteryDetail;

        public static class MemberLotteryDetail {

            public String id;
            public String discountCount;
            public String cwalletAmount;
            public String phone;
            public String goodsSerial;
            public Data_address_list.DataBean.AddressesBean memberAddress;
            public String goodsPrice;
            public int type;
            public String stateName;
            public String typeName;
            public String isstat;
            public Data_goods_details.DataBean.GoodsBean goods;
            public String issue;
            public int state;
            public String remark;
            public String amount;
            public String orderSerial;
            public String uuid;
            public String time;
            public String remain;

            /**
             * Builds the one-line prize text for the winners list from type. Type 0 gives
             * goodsPrice plus "元奖品", type 1 gives cwalletAmount formatted by Common.getPrice2 plus
             * "元红包", and type 2 gives discountCount plus "张优惠券". Any other type gives an empty
             * string. For example, type 2 with discountCount "3" gives "3张优惠券". String
             * concatenation writes a null field as the text "null".
             */
            public String getDes() {
                if (type == 0) {
                    return goodsPrice + "元奖品";
                }
                if (type == 1) {
                    return Common.getPrice2(cwalletAmount) + "元红包";
                }
                if (type == 2) {
                    return discountCount + "张优惠券";
                }
                return "";
            }
        }

        public static class LotteryPrizeListBean {

            public int type;
            public String typeName;
            public String img;
            public String goodsSerial;
            public String discountCount;
            public String cwalletAmount;
            public String orderSerial;

        }
    }
}
