/*
 * Sends the verification payment request to member/api/auth/orderpay with name, idcard,
 * thirdAmount and payMethod. It goes through sendPwd(false, ...) and not the plain send used by
 * the other auth requests.
 */
package tjy.zhugechao.shiming;

import tjy.meijipin.zhifu.Data_order_pay;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

//实名认证请求支付
public class Data_member_api_auth_orderpay extends ParentServerData {

    /**
     * payMethod is typed Object and passed as-is to addQueryParams.
     */
    public static void load(final String name, final String idcard, final String thirdAmount, final Object payMethod, HttpUiCallBack<Data_member_api_auth_orderpay> callBack) {
        HttpToolAx.urlBase("member/api/auth/orderpay")
                .addQueryParams("name", name)
                .addQueryParams("idcard", idcard)
                .addQueryParams("thirdAmount", thirdAmount)
                .addQueryParams("payMethod", payMethod)
                .sendPwd(false, Data_member_api_auth_orderpay.class, callBack);
    }

    public DataBean data;

    /**
     * Has every field of Data_order_pay.DataBean, plus a serial, payAmount and rpToken.
     */
    public static class DataBean extends Data_order_pay.DataBean {

        public String serial;
        public String payAmount;
        public String rpToken;
    }
}
