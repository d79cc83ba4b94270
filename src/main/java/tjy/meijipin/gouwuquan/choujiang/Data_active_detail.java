/*
 * Fetches one page of an issue's orders from "active/detail" by GET, sending the issue, page
 * number and page size. The reply pairs the issue's detail record with a paged order list. Rows of
 * that type are what QuGouFragment passes to the shared list renderer.
 */
package tjy.meijipin.gouwuquan.choujiang;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_active_detail extends ParentServerData {
    public DataBean data;

    public static void load(String issue, int pageNum, int pageSize, HttpUiCallBack<Data_active_detail> callback) {
        HttpToolAx.urlBase("active/detail")
                .get()
                .addQueryParams("issue", issue)
                .setPageNum(pageNum)
                .setPageSize(pageSize)
                .send(Data_active_detail.class, callback);
    }

    public static class DataBean {

        /**
         * Uses the activeDetail type from the socket message, so this HTTP reply and pushed
         * messages fill the same bean.
         */
        public QuGouMsgData.DataBean.ContentBean.ActiveDetailBean active;

        public OrdersBean orders;

        public static class OrdersBean {


            public int currPage;
            public int pageSize;
            public int totalPage;
            public int totalRecord;

            public List<QuGouOrderBean> resultList;

            public static class QuGouOrderBean {

                public String uuid;
                public double bonus;
                public String time;
                public String payment;
                public String issue;

                public String amount;
                public String price;
                /**
                 * Starts as an empty string rather than null.
                 */
                public String phone = "";
                public String state;
                public String sum;
                public String serial;
                public String number;
            }

        }
    }
}
