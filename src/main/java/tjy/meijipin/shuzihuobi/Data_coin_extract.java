/*
 * Submits a withdrawal to "coin/extract" with the coin code, destination address and amount as
 * query parameters. The class adds no fields to its parent, so callers only check the outcome.
 */
package tjy.meijipin.shuzihuobi;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_coin_extract extends ParentServerData {

    public static void load(String code, String address, String amount, HttpUiCallBack<Data_coin_extract> listener){
        HttpToolAx.urlBase("coin/extract")
                .addQueryParams("code", code)
                .addQueryParams("address", address)
                .addQueryParams("amount", amount)
                .send(Data_coin_extract.class, listener);
    }


}
