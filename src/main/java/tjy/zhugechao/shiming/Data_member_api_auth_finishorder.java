/*
 * Calls the member/api/auth/finishorder endpoint with the given key sent as the "code" query
 * parameter. The parsed reply goes to the callback, and its data holds the order serial, payment
 * URL, amount and rpToken.
 */
package tjy.zhugechao.shiming;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

//完成下单
public class Data_member_api_auth_finishorder extends ParentServerData {

    public static void load(final String key, HttpUiCallBack<Data_member_api_auth_finishorder> callBack) {
        HttpToolAx.urlBase("member/api/auth/finishorder")
                .addQueryParams("code", key)
                .send(Data_member_api_auth_finishorder.class, callBack);

    }

    public DataBean data;

    /**
     * All four fields are strings as returned by the server, including payAmount.
     */
    public static class DataBean {

        public String serial;
        public String payUrl;
        public String payAmount;
        public String rpToken;
    }
}
