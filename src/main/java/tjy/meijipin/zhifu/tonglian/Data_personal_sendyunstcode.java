/*
 * Requests order/pay, sending the mobile argument as query parameter "phone" together with
 * codeType, and parses the reply into this class for the callback.
 */
package tjy.meijipin.zhifu.tonglian;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_sendyunstcode extends ParentServerData {
    public static void load(String mobile, String codeType, HttpUiCallBack<Data_personal_sendyunstcode> httpUiCallBack) {
        HttpToolAx.urlBase("order/pay").addQueryParams("phone", mobile).addQueryParams("codeType", codeType).send(Data_personal_sendyunstcode.class, httpUiCallBack);
    }
}
