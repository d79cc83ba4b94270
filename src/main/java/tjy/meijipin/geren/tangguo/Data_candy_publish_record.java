/*
 * Maps one page of the candy issuance history from candy/publish/record, fetched with get() using
 * the given page number and size. The reply holds publishTotal and the paged rounds with their
 * metadata.
 */
package tjy.meijipin.geren.tangguo;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 糖果 进度
 */
public class Data_candy_publish_record extends ParentServerData {
    public DataBean data;

    public static void load(int page, int pageSize, HttpUiCallBack<Data_candy_publish_record> callBack) {
        HttpToolAx.urlBase("candy/publish/record").get().setPageNum(page).setPageSize(pageSize)
                .send(Data_candy_publish_record.class, callBack);
    }

    public static class DataBean {

        public RecordsBean records;
        /**
         * The progress screen turns this into a string before formatting it, unlike the per-round
         * total.
         */
        public double publishTotal;

        public static class RecordsBean {

            public int currPage;
            public int pageSize;
            public int totalPage;
            public int totalRecord;
            public List<ResultListBean> resultList;

            public static class ResultListBean {

                /**
                 * Shown as the round label, so an id of 3 becomes 第3期.
                 */
                public int id;
                public double total;
                public double remain;
                public double price;
                /**
                 * On the progress screen an empty finishTime marks a round as still issuing, and
                 * any other value shows it as completed.
                 */
                public String finishTime;
            }
        }
    }
}
