/*
 * Changes the login password. Phone, captcha and new password are sent as query parameters to
 * member/api/modfirstpwd, and the parsed reply goes to the callback.
 */
package tjy.meijipin.mima;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

//个人修改登录密码
public class Data_personal_modfirstpwd extends ParentServerData {

    public static void load(String phone, String captcha, String password, HttpUiCallBack<Data_personal_modfirstpwd> httpUiCallBack) {
        HttpToolAx.urlBase("member/api/modfirstpwd")
                .addQueryParams("phone", phone)
                .addQueryParams("captcha", captcha)
                .addQueryParams("password", password)
                .send(Data_personal_modfirstpwd.class, httpUiCallBack);
    }


}
