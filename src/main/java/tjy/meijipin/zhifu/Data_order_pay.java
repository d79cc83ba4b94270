/*
 * Sends the payment for an order and models the reply: goods, order, and the Alipay or WeChat
 * payment data. The endpoint depends on the orderpay response fetched first, and the serial, extra
 * pay parameters, third-party channel and password are all sent as query parameters.
 */
package tjy.meijipin.zhifu;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import tjy.meijipin.geren.dingdan.Data_order_detail;
import tjy.meijipin.shangpin.Data_goods_details;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_order_pay extends ParentServerData {

    public static void load(Data_order_orderpay orderpay, String orderSerial, Map payParam, String thirdPay, String pwd, HttpUiCallBack<Data_order_pay> callBack) {
        String url = "monopoly/api/order/pay";
        // Later checks override earlier ones: store, then pay-on-behalf, then orderType 100. A
        // store order with isothers 1 goes to otherspay, and a null orderpay keeps the default
        // endpoint.
        if (orderpay != null) {
            if (orderpay.data.orderPay.isBianLiDian())
                url = "monopoly/api/store/order/pay";
        }
        if (orderpay != null && orderpay.data.orderPay.isOthers())
            url = "monopoly/api/order/otherspay";
        if (orderpay != null && orderpay.data.orderPay.orderType == 100)
            url = "monopoly/api/itegral/order/pay";
        HttpToolAx.urlBase(url)
                .addQueryParams("serial", orderSerial)
                .addQueryParamsAll(payParam)
                .addQueryParams("thirdPay", thirdPay)
                .addQueryParams("password", pwd)
                .send(Data_order_pay.class, callBack);
    }

    public DataBean data;

    public static class DataBean implements Serializable {
        public List<Data_goods_details.DataBean.GoodsBean> goodes;
        public Data_order_detail.OrderBean order;
        public AliPayBean aliPay;
        public String way;
        public Data_order_orderpay.DataBean.OrderPayBean orderPay;
        public WechatPayBean wechatPay;

        /**
         * Carries the Alipay order payload in two string forms.
         */
        public static class AliPayBean implements Serializable {
            public String alipayBody;
            public String alipayBodyWeb;
        }

        public static class WechatPayBean implements Serializable {
            public String return_msg;
            public String red_url;
            public Object result_err_code;
            public String sign;
            public String timestamp;
            public String packageStr;
            public Object result_err_code_des;
            public String trade_type;
            public String nonce_str;
            public String prepay_id;
            public String result_code;
            public String return_code;
        }
    }
}
