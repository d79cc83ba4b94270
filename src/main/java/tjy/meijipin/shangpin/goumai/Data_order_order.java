/*
 * Submits a final order and parses the reply as Data_order_orderpay. load sends the take type and
 * address id to the store order endpoint when buyType is 1, and to the regular order endpoint for
 * any other value. loadChengDuiShang submits a points-mall order with a phone number, pay amount
 * and credential path.
 */
package tjy.meijipin.shangpin.goumai;

import tjy.meijipin.zhifu.Data_order_orderpay;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_order_order extends ParentServerData {

    /**
     * @param buyType 1小卖部订单, 其他为普通订单
     */
    public static void load(int buyType, String txt_type, String address, HttpUiCallBack<Data_order_orderpay> cb) {
        HttpToolAx.urlBase(buyType == 1 ? "monopoly/api/store/order/order" : "monopoly/api/order/order")
                .addQueryParams("takeType", txt_type)
                .addQueryParams("addressId", address)
                .send(Data_order_orderpay.class, cb);

    }

    /**
     * 积分商城
     */
    public static void loadChengDuiShang(String phone, String payAmount, String path, HttpUiCallBack<Data_order_orderpay> cb) {
        // Uses a separate endpoint and sends neither an address nor a take type.
        HttpToolAx.urlBase("monopoly/api/itegral/order/order")
                .addQueryParams("phone", phone)
                .addQueryParams("payAmount", payAmount)
                .addQueryParams("credentialPath", path)
                .send(Data_order_orderpay.class, cb);
    }


}
