/*
 * Registers an account with phone, password, SMS code and referral code, always sending country
 * 86. The reply carries only the common server status, and the callback gets it directly, so no
 * login is saved here.
 */
package tjy.meijipin.denglu;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_reg extends ParentServerData {

    public static void load(String phone, String password, String captcha, String recommendCode,
                            HttpUiCallBack<Data_reg> callBack) {
        HttpToolAx.urlBase("member/api/reg")
                .addQueryParams("country", 86)
                .addQueryParams("phone", phone)
                .addQueryParams("password", password)
                .addQueryParams("captcha", captcha)
                .addQueryParams("recommendCode", recommendCode)
                .send(Data_reg.class, callBack);
    }
}
