/*
 * Confirms a pickup by sending the take code to store/order/takeorder; the response carries only
 * the fields of ParentServerData, so callers check only whether it succeeded.
 */
package tjy.meijipin.shouye.bianlidian.bianlidianguanli.dingdan;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_storeorder_takeorder extends ParentServerData{

    public static void load(String takeCode,HttpUiCallBack<Data_storeorder_takeorder> callBack){
        HttpToolAx.urlBase("store/order/takeorder")
                .addQueryParams("takeCode",takeCode)
                .send(Data_storeorder_takeorder.class,callBack);
    }
}
