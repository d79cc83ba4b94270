/*
 * Sends the type and authCode from a third-party authorization result to the bind endpoint and
 * passes the parsed response to the callback; the account page calls it after a successful WeChat
 * authorization.
 */
package tjy.zhugechao.zhanghuguanli;

import tjy.meijipin.denglu.Login3FangData;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_member_api_personal_bind_third_bank extends ParentServerData {
    public static void load(Login3FangData data, HttpUiCallBack<Data_member_api_personal_bind_third_bank> back) {
        HttpToolAx.urlBase("member/api/personal/bind/third/bank").addQueryParams("type", data.type)
                .addQueryParams("authCode", data.authCode)
                .send(Data_member_api_personal_bind_third_bank.class, back);
    }
}
