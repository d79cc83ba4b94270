/*
 * Response model for the paged order record list. load sends the page number and page size to the
 * list endpoint and delivers the parsed object to the callback. DataBean carries the paging
 * counters and rows; the list fragment passes currPage and resultList to its PageControl. In each
 * ResultListBean, state decides the status color and whether a pay button appears.
 */
package tjy.zhugechao.chengduishang;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_monopoly_api_itegral_order_list extends ParentServerData {

    public DataBean data;

    public static void load(int pageNum ,int pageSize, HttpUiCallBack<Data_monopoly_api_itegral_order_list> back ){
        HttpToolAx.urlBase("monopoly/api/itegral/order/list")
                .setPageNum(pageNum)
                .setPageSize(pageSize)
                .send(Data_monopoly_api_itegral_order_list.class, back);
    }

    public static class DataBean {

        public int totalRecord;
        public int pageSize;
        public int totalPage;
        public int currPage;
        public List<ResultListBean> resultList;

        public static class ResultListBean {

            public String applyUuid;
            public String credential;
            public String amount;
            public String serial;
            public String exchangIntegral;
            /**
             * Used as the argument for the payment screen when a record has state 0.
             */
            public String paySerial;
            public String stateName;
            public int state;
            public String time;
            public String targetPhone;
            public String uuid;
        }
    }
}
