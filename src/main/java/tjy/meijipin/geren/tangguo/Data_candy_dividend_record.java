/*
 * Maps one page of candy dividend records from candy/dividend/record, requested with get() and the
 * given page number and size. Besides the paged rows and their metadata, the reply carries
 * dividendAmount, which the dividend screen shows as its total.
 */
package tjy.meijipin.geren.tangguo;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 分红
 */
public class Data_candy_dividend_record extends ParentServerData {
    public DataBean data;

    public static void load(int page, int pageSize,HttpUiCallBack<Data_candy_dividend_record> callBack) {
        HttpToolAx.urlBase("candy/dividend/record").get().setPageNum(page).setPageSize(pageSize).send(Data_candy_dividend_record.class, callBack);
    }

    public static class DataBean {

        public RecordsBean records;
        /**
         * Comes with every page. The dividend screen overwrites its total with this value on each
         * accepted reply.
         */
        public double dividendAmount;

        public static class RecordsBean {

            public int currPage;
            public int pageSize;
            public List<ResultListBean> resultList;
            public int totalPage;
            public int totalRecord;

            /**
             * The dividend screen displays only typeName, time and amount from each row.
             */
            public static class ResultListBean {

                public String id;
                public int uuid;
                public int type;
                public String typeName;
                public double amount;
                public double remain;
                public String time;
            }
        }
    }
}
