/*
 * Looks up the display name for an account through coin/transinfo. The country query parameter is
 * fixed at 86 and the account is passed in, and the reply's data.name carries the result.
 */
package tjy.meijipin.geren.yaoqing;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_coin_transinfo extends ParentServerData {


    public static void load(String toAccount, HttpUiCallBack<Data_coin_transinfo> callBack) {
        HttpToolAx.urlBase("coin/transinfo")
                .addQueryParams("country", "86")
                .addQueryParams("account", toAccount)
                .send(Data_coin_transinfo.class, callBack);
    }

    public DataBean data;

    public static class DataBean {
        public String name;
    }
}
