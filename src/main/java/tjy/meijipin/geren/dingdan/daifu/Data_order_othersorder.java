/*
 * Sends a pay request for an order to another user, passing the pay serial, the note as "message"
 * and the target phone as query parameters. The parsed reply goes to the callback.
 */
package tjy.meijipin.geren.dingdan.daifu;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

//开始代付
public class Data_order_othersorder extends ParentServerData {

    public static void load(String serial, String phone, String message, HttpUiCallBack<Data_order_othersorder> back) {
        HttpToolAx.urlBase("monopoly/api/order/othersorder")
                .addQueryParams("serial", serial)
                .addQueryParams("message", message)
                .addQueryParams("phone", phone)
                .send(Data_order_othersorder.class, back);
    }
}
