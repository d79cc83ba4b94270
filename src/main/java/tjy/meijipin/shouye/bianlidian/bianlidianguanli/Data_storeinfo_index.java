/*
 * Defines the parsed response of the store/index request: an order summary split into online,
 * offline and total counts, plus today's order count and amount. load sends a GET and hands the
 * parsed object to the caller's callback.
 */
package tjy.meijipin.shouye.bianlidian.bianlidianguanli;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_storeinfo_index extends ParentServerData {

    /**
     * data : {"orderStatInfo":{"onlines":0,"orderSum":1,"offlines":1},"todayOrderInfo":{"orderAmount":303.8,"orderSum":1}}
     */

    public DataBean data;

    /**
     * Needs no parameters; the returned payload is nested under data, so read data.orderStatInfo
     * and data.todayOrderInfo after checking the response succeeded.
     */
    public static void load(HttpUiCallBack<Data_storeinfo_index> callBack){
        HttpToolAx.urlBase("store/index").get().send(Data_storeinfo_index.class,callBack);
    }

    public static class DataBean {
        /**
         * orderStatInfo : {"onlines":0,"orderSum":1,"offlines":1}
         * todayOrderInfo : {"orderAmount":303.8,"orderSum":1}
         */

        public OrderStatInfoBean orderStatInfo;
        public TodayOrderInfoBean todayOrderInfo;

        public static class OrderStatInfoBean {
            /**
             * onlines : 0
             * orderSum : 1
             * offlines : 1
             */

            public int onlines;//线上
            /**
             * In the sample this is 1, matching onlines 0 plus offlines 1.
             */
            public int orderSum;//全部
            public int offlines;//线下
        }

        public static class TodayOrderInfoBean {
            /**
             * orderAmount : 303.8
             * orderSum : 1
             */

            public double orderAmount;//金额
            /**
             * Counts today's orders only, while OrderStatInfoBean.orderSum counts across the
             * store's stats.
             */
            public int orderSum;//单数
        }
    }
}
