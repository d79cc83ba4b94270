/*
 * Sends an order serial to a delivery endpoint, choosing the store-order path for store orders and
 * the regular order path for all others.
 */
package tjy.meijipin.geren.dingdan;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_order_delivery extends ParentServerData {

    public static void load(Data_order_detail.OrderBean orderBean, HttpUiCallBack<Data_order_delivery> callBack) {
        String method = "monopoly/api/order/delivery";
        // isBianLiDian is true whenever storeSerial is non-empty. For example, storeSerial "S1"
        // selects "monopoly/api/storeorder/delivery", and null or empty keeps the default path.
        if (orderBean.isBianLiDian()) {
            method = "monopoly/api/storeorder/delivery";
        }
        HttpToolAx
                .urlBase(method)
                .addQueryParams("serial", orderBean.serial)
                .send(Data_order_delivery.class, callBack);
    }
}
