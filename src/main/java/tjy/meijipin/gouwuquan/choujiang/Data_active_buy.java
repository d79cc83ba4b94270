/*
 * Places an order in one issue by sending issue and amount as query parameters to "active/buy".
 * The reply's data reuses the query-info shape and is handed to the callback.
 */
package tjy.meijipin.gouwuquan.choujiang;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_active_buy extends ParentServerData {
    public Data_active_queryinfo.DataBean data;

    public static void load(String issue, int amount, HttpUiCallBack<Data_active_buy> callback) {
        HttpToolAx.urlBase("active/buy")
                .addQueryParams("issue", issue)
                .addQueryParams("amount", amount)
                .send(Data_active_buy.class, callback);
    }
}
