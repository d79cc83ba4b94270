/*
 * Sends the bank-card binding request. The static load call builds a request to the member
 * bindingbank endpoint, adds all eight form values as query parameters and passes the parsed reply
 * to the caller's callback.
 */
package tjy.meijipin.geren.yinghanka;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_bindingbank extends ParentServerData {
    /**
     * Each argument goes out as text under the parameter name shown next to it. The binding screen
     * passes bankType as the chosen bank's numeric index turned into a string, so callers must
     * keep the argument order in line with these names.
     */
    public static void load(String bankType, String account, String name, String idcard, String addrs, String subbranch, String phone, String captcha, HttpUiCallBack<Data_personal_bindingbank> listener) {
        HttpToolAx.urlBase("member/api/personal/bindingbank")
                .addQueryParams("bankType", bankType)
                .addQueryParams("account", account)
                .addQueryParams("name", name)
                .addQueryParams("idcard", idcard)
                .addQueryParams("addrs", addrs)
                .addQueryParams("subbranch", subbranch)
                .addQueryParams("phone", phone)
                .addQueryParams("captcha", captcha)
                .send(Data_personal_bindingbank.class, listener);
    }
}
