/*
 * Requests one page of the store list with a GET to store/storelist and parses it into this class.
 * BianLiDianListFragment passes currPage and resultList from the response to its PageControl.
 */
package tjy.meijipin.shouye.bianlidian;

import java.util.List;

import tjy.meijipin.shouye.bianlidian.bianlidianguanli.Data_storeinfo_info;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_store extends ParentServerData {

   public DataBean data;

   public static void load(int pageNum, int pageSize, final HttpUiCallBack<Data_store> back) {
      HttpToolAx.urlBase("store/storelist")
            .get()
            .setPageNum(pageNum)
            .setPageSize(pageSize)
            .send(Data_store.class, back);
   }

   /**
    * Paging metadata that the server sends with each page of stores.
    */
   public static class DataBean {

      public int totalPage;
      public int totalRecord;
      public int pageSize;
      public int currPage;
      public List<Data_storeinfo_info.StoreInfo> resultList;
   }
}
