/*
 * Refuses one pay request by its pay serial. This class adds no fields, so callers only check the
 * base result.
 */
package tjy.meijipin.geren.dingdan.daifu;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

//拒绝代付
public class Data_order_refusepay extends ParentServerData {

    public static void load(String serial, HttpUiCallBack<Data_order_refusepay> back) {
        HttpToolAx.urlBase("monopoly/api/order/refusepay")
                .addQueryParams("serial", serial)
                .send(Data_order_refusepay.class, back);
    }
}
