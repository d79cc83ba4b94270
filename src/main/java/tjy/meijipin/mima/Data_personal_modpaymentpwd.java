/*
 * Changes the payment password. Phone, captcha and new password are sent as query parameters to
 * member/api/modpaymentpwd, and the parsed reply goes to the callback.
 */
package tjy.meijipin.mima;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

//个人修改支付密码
public class Data_personal_modpaymentpwd extends ParentServerData {

    public static void load(String phone, String captcha, String password, HttpUiCallBack<Data_personal_modpaymentpwd> httpUiCallBack) {
        HttpToolAx.urlBase("member/api/modpaymentpwd")
                .addQueryParams("phone", phone)
                .addQueryParams("captcha", captcha)
                .addQueryParams("password", password)
                .send(Data_personal_modpaymentpwd.class, httpUiCallBack);
    }


}
