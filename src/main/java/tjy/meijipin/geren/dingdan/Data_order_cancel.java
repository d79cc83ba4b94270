/*
 * Cancels an order by sending the order serial as the "serial" query parameter to
 * "monopoly/api/order/cancel". The callback gets a Data_order_cancel that carries only the base
 * response fields.
 */
package tjy.meijipin.geren.dingdan;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_order_cancel extends ParentServerData {

    public static void load(String orderSerial, HttpUiCallBack<Data_order_cancel> callBack) {
        HttpToolAx.urlBase("monopoly/api/order/cancel")
                .addQueryParams("serial", orderSerial)
                .send(Data_order_cancel.class, callBack);
    }
}
