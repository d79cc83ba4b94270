/*
 * Wraps the storeorder/offlinepay request, which takes an order serial and a store serial. Unlike
 * the store/ requests in this package, it chains no get(), so it uses whatever method HttpToolAx
 * sends by default. The response carries only the fields of ParentServerData.
 */
package tjy.meijipin.shouye.bianlidian.bianlidianguanli;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_storeorder_offlinepay extends ParentServerData{

    public static void load(String serial,String storeSerial, HttpUiCallBack<Data_storeorder_offlinepay> callBack){
        HttpToolAx.urlBase("storeorder/offlinepay")
                .addQueryParams("serial",serial)
                .addQueryParams("storeSerial",storeSerial)
                .send(Data_storeorder_offlinepay.class,callBack);
    }
}
