/*
 * Submits a wallet transfer. load sends the recipient, amount and wallet password to the
 * swallettrans endpoint and returns the parsed reply through the callback.
 */
package tjy.meijipin.geren.zhidian;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_swallettrans extends ParentServerData {
    /**
     * The first argument goes out under the parameter name target.
     */
    public static void load(String remit, String amount, String swalletPassword,
                            HttpUiCallBack<Data_personal_swallettrans> listener) {
        HttpToolAx.urlBase("personal/swallettrans")
                .addQueryParams("target", remit)
                .addQueryParams("amount", amount)
                .addQueryParams("password", swalletPassword)
                .send(Data_personal_swallettrans.class, listener);
    }

}
