/*
 * Maps one page of the experience-coupon list returned by experience/index. load requests the
 * given page number and page size and hands the parsed object to the callback.
 */
package cma.tiyanquan;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_experience_index extends ParentServerData {

    public DataBean data;
    public static class DataBean {

        public PagingListBean pagingList;
        public static class PagingListBean {

            public String totalRecord;
            public String totalPage;
            /**
             * currPage is an int, unlike the other paging fields, because TiYanQuanFragment
             * returns it directly as the current page.
             */
            public int currPage;
            public String pageSize;
            public List<TiYanQuan> resultList;

            public static class TiYanQuan{
                public String id;
                public String uuid;
                public String face;
                public int state;
                public String time;
            }
        }
    }

    public static void load(int page, int pageSize, HttpUiCallBack<Data_experience_index> callBack) {
        HttpToolAx.urlBase("experience/index").setPageNum(page).setPageSize(pageSize).send(Data_experience_index.class, callBack);
    }
}
