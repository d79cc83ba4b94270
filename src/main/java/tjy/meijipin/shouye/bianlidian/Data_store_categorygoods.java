/*
 * Fetches one page of a store's goods for a category with a GET to store/categorygoods. The
 * category serial goes in serial, storetype is always sent as 0, and no page size is set here.
 */
package tjy.meijipin.shouye.bianlidian;

import java.util.List;

import tjy.meijipin.shangpin.Data_goods_details;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_store_categorygoods extends ParentServerData {

   public DataBean data;

   public static void load(int pageNum, String storeSerial, String serial, HttpUiCallBack<Data_store_categorygoods> back) {
      HttpToolAx.urlBase("store/categorygoods")
            .get()
            .setPageNum(pageNum)
            .addQueryParams("storeSerial", storeSerial)
            .addQueryParams("serial", serial)
            .addQueryParams("storetype", 0)
            .send(Data_store_categorygoods.class, back);
   }

   /**
    * Page metadata together with the goods of the requested page.
    */
   public static class DataBean {

      public int totalPage;
      public int totalRecord;
      public int pageSize;
      public int currPage;
      public List<Data_goods_details.DataBean.GoodsBean> resultList;
   }
}
