/*
 * Sends an amount and a password as query parameters to the personal/changetokentrans endpoint,
 * and hands the parsed response, which declares no fields of its own, to the caller's callback.
 */
package tjy.meijipin.geren.gongxian;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_changetokentrans extends ParentServerData {
    public static void load(String amount
            , String password
            , HttpUiCallBack<Data_personal_changetokentrans> callBack) {
        HttpToolAx.urlBase("personal/changetokentrans")
                .addQueryParams("amount", amount)
                .addQueryParams("password", password)

                .send(Data_personal_changetokentrans.class, callBack);
    }
}
