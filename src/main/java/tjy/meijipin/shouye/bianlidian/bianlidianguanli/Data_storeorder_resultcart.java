/*
 * Fetches the order produced from a store's cart through store/order/resultcart. The order is
 * parsed as Data_order_detail.OrderBean, so it has the same shape the order detail screens use.
 */
package tjy.meijipin.shouye.bianlidian.bianlidianguanli;

import tjy.meijipin.geren.dingdan.Data_order_detail;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_storeorder_resultcart extends ParentServerData {

    /**
     * data : {"order":""}
     */

    public DataBean data;

    public static void load(String storeSerial,HttpUiCallBack<Data_storeorder_resultcart> callBack){
        HttpToolAx.urlBase("store/order/resultcart")
                .get()
                .addQueryParams("storeSerial",storeSerial)
                .send(Data_storeorder_resultcart.class,callBack);
    }

    public static class DataBean {
        /**
         * The sample shows order as an empty string, so check this for null before reading its
         * fields.
         */
        public Data_order_detail.OrderBean order;
    }
}
