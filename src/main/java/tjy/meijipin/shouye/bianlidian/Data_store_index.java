/*
 * Loads a store's home data with a GET to store/storeindex: the store's info, goods categories,
 * ads and comments, using the page number and page size given. The parsed result is this class.
 */
package tjy.meijipin.shouye.bianlidian;

import common.AdsBean;

import java.util.List;

import tjy.meijipin.fenlei.Data_category_categorys;
import tjy.meijipin.shangpin.Data_goods_commentList;
import tjy.meijipin.shouye.bianlidian.bianlidianguanli.Data_storeinfo_info;

import dortaro.common.ShareSdkTool;
import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_store_index extends ParentServerData {

   public DataBean data;

   public static void load(String storeSerial, int page, int pageSize, final HttpUiCallBack<Data_store_index> back) {
      HttpToolAx.urlBase("store/storeindex")
            .get()
            .setPageNum(page)
            .setPageSize(pageSize)
            .addQueryParams("storeSerial", storeSerial)
            .send(Data_store_index.class, back);
   }

   /**
    * Extends ShareSdkTool.ShareData, so the store home data can be passed directly wherever share
    * data is expected.
    */
   public static class DataBean extends ShareSdkTool.ShareData{

      public Data_storeinfo_info.StoreInfo storeInfo;
      public List<Data_category_categorys.DataBean.CategoryBean> storeGoodsCategories;
      public List<AdsBean> ads;
      public Data_goods_commentList.DataBean.CommentsBean commentList;
   }
}
