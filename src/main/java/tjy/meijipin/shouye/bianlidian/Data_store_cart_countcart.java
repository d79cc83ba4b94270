/*
 * Changes the quantity of an existing cart line by cartId, using the manager or member endpoint.
 * Like the add-to-cart request, a successful change broadcasts a cart refresh before the caller's
 * callback is called.
 */
package tjy.meijipin.shouye.bianlidian;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.common.LogTool;
import utils.kkutils.http.HttpUiCallBack;

public class Data_store_cart_countcart extends ParentServerData {
   public static void load(boolean isManager,String cartId, String count, final HttpUiCallBack<Data_store_cart_countcart> httpUiCallBack) {
      HttpToolAx.urlBase( isManager?"store/manager/cart/countcart":"store/member/cart/countcart")
            .addQueryParams("cartId", cartId)
            .addQueryParams("count", count)
            .send(Data_store_cart_countcart.class, new HttpUiCallBack<Data_store_cart_countcart>() {
               @Override
               public void onSuccess(Data_store_cart_countcart data_store_cart_countcart) {
                  // Errors raised while broadcasting are only logged, so the caller's callback
                  // still runs afterwards.
                  try {
                     if (data_store_cart_countcart.isDataOk()) {
                        Data_store_cart_cartdata.refresh();
                     }
                  } catch (Exception e) {
                     LogTool.ex(e);
                  }

                  // The callback may be null, and it also receives responses that isDataOk
                  // rejected.
                  if (httpUiCallBack!=null){
                     httpUiCallBack.onSuccess(data_store_cart_countcart);
                  }
               }
            });
   }

}
