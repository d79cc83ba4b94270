/*
 * Maps one page of the candy transaction history from candy/details. load requests it with get()
 * and the given page number and size. The reply wraps the rows in paging metadata: current page,
 * page size, total pages and total records.
 */
package tjy.meijipin.geren.tangguo;

import java.io.Serializable;
import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 糖果明细
 */
public class Data_candy_details extends ParentServerData {
    public DataBean data;

    public static void load(int page, int pageSize, HttpUiCallBack<Data_candy_details> callBack) {
        // Page and size are passed on as given, and no range check happens here.
        HttpToolAx.urlBase("candy/details").get().setPageNum(page).setPageSize(pageSize)
                .send(Data_candy_details.class, callBack);
    }

    public static class DataBean {

        public DetailsBean details;

        public static class DetailsBean {
            public int pageSize;
            public int totalPage;
            public int totalRecord;
            public int currPage;
            public List<TangGuoMingXiData> resultList;

            /**
             * Serializable, unlike the other candy row types, so that a single entry can be placed
             * in a Bundle.
             */
            public static class TangGuoMingXiData implements Serializable {
                public String id;
                public int uuid;
                public int type;
                public String typeName;
                public double amount;
                public double remain;
                public int isstat;
                public String time;
            }
        }
    }
}
