/*
 * Request and response type for emptying a store's in-store cart.
 */
package tjy.meijipin.shouye.bianlidian.bianlidianguanli;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 商家-清空店内购物车
 */

public class Data_manager_store_cart_clear extends ParentServerData
{


    /**
     * Sends storeSerial as a query parameter to store/manager/cart/clear and parses the reply into
     * this class for the callback.
     */
    public static void load(String storeSerial, HttpUiCallBack<Data_manager_store_cart_clear> iHttpToUI) {
        HttpToolAx
                .urlBase("store/manager/cart/clear")
                .addQueryParams("storeSerial", storeSerial)
                .send(Data_manager_store_cart_clear.class, iHttpToUI);
    }

}
