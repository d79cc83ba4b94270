/*
 * Fetches a store's current state from store/order/querystate and exposes it as data.state.
 */
package tjy.meijipin.shouye.bianlidian.bianlidianguanli;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_storeorder_querystate extends ParentServerData {

    /**
     * data : {}
     */

    public DataBean data = new DataBean();

    /**
     * The store serial is sent under the query name serial, not storeSerial.
     */
    public static void load(String storeSerial,HttpUiCallBack<Data_storeorder_querystate> callBack){
        HttpToolAx.urlBase("store/order/querystate")
                .get()
                .addQueryParams("serial",storeSerial)
                .send(Data_storeorder_querystate.class,callBack);
    }

    public static class DataBean {
        public int state;//0：休息 1: 营业中 2:忙碌中（不会更新）
    }
}
