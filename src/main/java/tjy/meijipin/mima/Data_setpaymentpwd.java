/*
 * Sets the payment password by sending it with the login password to member/api/setpaymentpwd.
 * Unlike the modify and recover calls, it takes no phone or captcha.
 */
package tjy.meijipin.mima;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_setpaymentpwd extends ParentServerData {

    public static void load(String password, String loginPassword, HttpUiCallBack<Data_setpaymentpwd> httpUiCallBack) {
        HttpToolAx.urlBase("member/api/setpaymentpwd")
                .addQueryParams("password", password)
                .addQueryParams("loginPassword", loginPassword)
                .send(Data_setpaymentpwd.class, httpUiCallBack);
    }


}
