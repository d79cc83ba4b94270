/*
 * Asks the server, with a GET request, for the state of a third-party payment identified by
 * queryType and paySerial. The reply's data field is typed as this same class, so the nested
 * result reuses this shape.
 */
package tjy.meijipin.zhifu;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_third_queryorderstate extends ParentServerData {

    public static void load(int queryType, String paySerial, HttpUiCallBack<Data_third_queryorderstate> callBack) {
        HttpToolAx.urlBase("monopoly/api/third/queryorderstate")
                .get()
                .addQueryParams("queryType", queryType)
                .addQueryParams("paySerial", paySerial)
                .send(Data_third_queryorderstate.class, callBack);
    }


    public Data_third_queryorderstate data;

}
