/*
 * Loads per-status order counts: waiting to pay, to send, to receive, to evaluate, and after-sale.
 * When Data_login.isLogin() is false, load returns without sending a request, so the callback is
 * never called and any badges keep their previous values.
 */
package tjy.meijipin.geren.dingdan;

import tjy.meijipin.denglu.Data_login;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_getordermesg extends ParentServerData {

    public DataBean data;

    public static class DataBean {

        public OrderInfoBean orderInfo;

        public static class OrderInfoBean {

            public int waitPay;
            public int waitSend;
            public int waitReceived;
            public int waitEvaluate;
            public int afterSale;
        }
    }

    public static void load(OrderTypeEnum orderType, HttpUiCallBack<Data_personal_getordermesg> callBack) {
        if (!Data_login.isLogin()) {
            return;
        }
        // orderType must be non-null, because its getordermesgMethodType supplies the "orderType"
        // query value.
        HttpToolAx
                .urlBase("monopoly/api/personal/getordermesg")
                .get()
                .addQueryParams("orderType", orderType.getordermesgMethodType())
                .send(Data_personal_getordermesg.class, callBack);
    }
}
