/*
 * Sends an account binding with account type, holder name, account and verification code as query
 * parameters and passes the parsed response to the callback; the Alipay binding screen passes type
 * 2.
 */
package tjy.zhugechao.zhanghuguanli;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_member_api_personal_bindingaccount extends ParentServerData {

    public static void load(int accountType, String name, String account, String captcha, HttpUiCallBack<Data_member_api_personal_bindingaccount> back) {
        HttpToolAx.urlBase("member/api/personal/bindingaccount")
                .addQueryParams("accountType", accountType)
                .addQueryParams("name", name)
                .addQueryParams("account", account)
                .addQueryParams("captcha", captcha)
                .send(Data_member_api_personal_bindingaccount.class, back);
    }
}
