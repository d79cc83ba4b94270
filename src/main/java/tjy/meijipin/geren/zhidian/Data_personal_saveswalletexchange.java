/*
 * Submits a wallet exchange. load sends the amount and the wallet payment password as query
 * parameters to the saveswalletexchange endpoint and passes the parsed reply to the callback.
 * ZhiDianDuiHuanFragment calls it with the trimmed field text.
 */
package tjy.meijipin.geren.zhidian;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_saveswalletexchange extends ParentServerData {
    public static void load(String amount, String swalletPassword,
                            HttpUiCallBack<Data_personal_saveswalletexchange> listener) {
        HttpToolAx.urlBase("personal/saveswalletexchange")
                .addQueryParams("amount", amount)
                .addQueryParams("password", swalletPassword)
                .send(Data_personal_saveswalletexchange.class, listener);
    }
}
