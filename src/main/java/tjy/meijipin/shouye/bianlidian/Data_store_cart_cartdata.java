/*
 * Loads the cart contents and totals for one store with a GET to the manager or member cart
 * endpoint. It also gives other classes a single broadcast action for asking anything that shows
 * the cart to reload it.
 */
package tjy.meijipin.shouye.bianlidian;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.http.HttpUiCallBack;

public class Data_store_cart_cartdata extends ParentServerData {

   /**
    * Starts as an empty DataBean rather than null.
    */
   public DataBean data = new DataBean();
   public static String action_refresh_store_cart="action_refresh_store_cart";

   /**
    * Only sends the broadcast and fetches nothing itself. Code bound to action_refresh_store_cart
    * decides whether to call load again.
    */
   public static void refresh(){
      BroadcastReceiverTool.sendAction(action_refresh_store_cart);
   }

   public static void load(boolean isManager,String storeSerial, HttpUiCallBack<Data_store_cart_cartdata> back) {
      HttpToolAx.urlBase(isManager? "store/manager/cart/cartdata":"store/member/cart/cartdata")
            .get()
            .addQueryParams("storeSerial", storeSerial)
            .send(Data_store_cart_cartdata.class, back);
   }


   public static class DataBean {

      public int totalCount;
      public double totalPrice;
      public List<CartListBean> cartList;

      /**
       * One cart line: the cart entry's own id and count next to a copy of the goods fields, with
       * most prices kept as strings.
       */
      public static class CartListBean {

         public int uuid;
         public String time;
         public String id;
         public int count;
         public String storeSerial;
         public int goodsSerial;

         public String goodsAttributes;
         public String goodsCoverImage;
         public String goodsIsCoupon;
         public String goodsName;
         public String goodsPlusPrice;
         public String goodsReserves;
         public String goodsSellPrice;
         public String goodsVipPrice;
         public double vwalletBonus;
      }
   }
}
