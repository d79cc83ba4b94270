/*
 * Recovers a forgotten login password. Phone, captcha and new password are sent as query
 * parameters to member/api/retrievefirstpwd, and the parsed reply goes to the callback.
 */
package tjy.meijipin.mima;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

//找回登录密码
public class Data_retrievefirstpwd extends ParentServerData {

    public static void load(String phone, String captcha, String password, HttpUiCallBack<Data_retrievefirstpwd> httpUiCallBack) {
        HttpToolAx.urlBase("member/api/retrievefirstpwd")
                .addQueryParams("phone", phone)
                .addQueryParams("captcha", captcha)
                .addQueryParams("password", password)
                .send(Data_retrievefirstpwd.class, httpUiCallBack);
    }


}
