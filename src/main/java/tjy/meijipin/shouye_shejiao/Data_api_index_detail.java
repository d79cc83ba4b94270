/*
 * Sends the paged home-page detail request and describes its reply. load issues a GET with the
 * list type, page number and page size, and the parsed reply is handed to the callback. The
 * payload holds one page of goods with its paging counters, plus ad, menu and theme lists that the
 * home fragment turns into header rows.
 */
package tjy.meijipin.shouye_shejiao;

import common.AdsBean;
import common.ThemesBean;

import java.util.List;

import tjy.meijipin.shangpin.Data_goods_details;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

@Deprecated
public class Data_api_index_detail extends ParentServerData {


    /**
     * type is sent as a plain query parameter. The home fragment passes 0 at start, then 0, 1 or 2
     * from the tags of its three title tabs.
     */
    public static void load(int type,int pageNum, int pageSize, HttpUiCallBack<Data_api_index_detail> back) {
        HttpToolAx.urlBase("api/index/detail")
                .get()
                .addQueryParams("type", type)
                .setPageNum(pageNum)
                .setPageSize(pageSize)
                .send(Data_api_index_detail.class, back);
    }


    public DataBean data;



    public static class DataBean {
        public PagingListBean pagingList;
        public List<AdsBean> ads;
        public List<AdsBean> menus;
        public List<ThemesBean> themes;

        /**
         * The fragment builds header rows only when currPage is 1, and stores each page under
         * currPage rather than under the number it asked for.
         */
        public static class PagingListBean {
            public int totalPage;
            public int pageSize;
            public int totalRecord;
            public int currPage;
            public List<Data_goods_details.DataBean.GoodsBean> resultList;
        }

        public static class OperateExperience{
            public String id;
            public String time;
            public String count;
            public String state;
            public String source;
            public String face;
            public String getTime;
            public String uuid;
        }


    }

}
