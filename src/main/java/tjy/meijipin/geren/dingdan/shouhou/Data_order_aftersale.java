/*
 * Sends an after-sale request for one ordered item to monopoly/api/order/aftersale and passes the
 * parsed response to the caller's callback.
 */
package tjy.meijipin.geren.dingdan.shouhou;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_order_aftersale extends ParentServerData {

    /**
     * Each argument goes out as a query parameter of the same name; the return/exchange form
     * passes its 0, 1 or 2 type as applyType.
     */
    public static void load(String media,String text,int mediatype,String orderGoodsId,int applyType,HttpUiCallBack<Data_order_aftersale>callBack){
        HttpToolAx.urlBase("monopoly/api/order/aftersale")
            .addQueryParams("media",media)
            .addQueryParams("text",text)
            .addQueryParams("mediatype",mediatype)
            .addQueryParams("orderGoodsId",orderGoodsId)
            .addQueryParams("applyType",applyType)
            .send(Data_order_aftersale.class,callBack);
    }
}
