/*
 * Adds a product to a store cart, using the manager or member endpoint depending on isManager. The
 * caller's callback is wrapped so that a successful add first broadcasts a cart refresh and then
 * passes the response on.
 */
package tjy.meijipin.shouye.bianlidian;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.common.LogTool;
import utils.kkutils.http.HttpUiCallBack;

public class Data_store_cart_addtocart extends ParentServerData {
   public static void load(boolean isManager,String serial, String storeSerial, String attr, int count, final HttpUiCallBack<Data_store_cart_addtocart> httpUiCallBack) {
      HttpToolAx.urlBase(isManager? "store/manager/cart/addtocart":"store/member/cart/addtocart")
            .addQueryParams("serial", serial)
            .addQueryParams("storeSerial", storeSerial)
            .addQueryParams("attr", attr)
            .addQueryParams("count", count)
            .send(Data_store_cart_addtocart.class, new HttpUiCallBack<Data_store_cart_addtocart>() {
               @Override
               public void onSuccess(Data_store_cart_addtocart data_store_cart_addtocart) {
                  // Errors raised by the refresh broadcast are only logged, so the caller's
                  // callback still runs.
                  try {
                     if (data_store_cart_addtocart.isDataOk()) {
                        Data_store_cart_cartdata.refresh();
                     }
                  } catch (Exception e) {
                     LogTool.ex(e);
                  }

                  // The caller's callback is optional, and it receives the response whether or not
                  // isDataOk passed.
                  if (httpUiCallBack!=null){
                     httpUiCallBack.onSuccess(data_store_cart_addtocart);
                  }
               }
            });
   }

}
