package tjy.meijipin.geren.qianbao.yue;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * A wallet's balance and a page of its records. One reply shape serves every wallet endpoint
 * (cash, integral, points, contribution, activity, coins), so each screen reads only its fields.
 */
public class Data_personal_cwalletlist extends ParentServerData {

    public DataBean data = new DataBean();

    /**
     * method is the endpoint path itself, e.g. "member/api/personal/wallet/list". type is the record
     * filter; it may carry further query text, as "0&code=BTC" sends type=0 and code=BTC.
     */
    public static void load(String method, String type, int pageNum, int pageSize, HttpUiCallBack<Data_personal_cwalletlist> httpUiCallBack) {
        HttpToolAx http = HttpToolAx.urlBase(method)
                .get()
                .setPageNum(pageNum)
                .setPageSize(pageSize);
        String[] params = ("" + type).split("&");
        http.addQueryParams("type", params[0]);
        for (int i = 1; i < params.length; i++) {
            int index = params[i].indexOf("=");
            if (index > 0) {
                http.addQueryParams(params[i].substring(0, index), params[i].substring(index + 1));
            }
        }
        http.send(Data_personal_cwalletlist.class, httpUiCallBack);
    }

    public static class DataBean {

        /**
         * The wallet's balance as sent, e.g. "12.50".
         */
        public String remain;
        public double specialRemain;
        public double changeRemain;
        public double transRatio;
        public String toDayContribute = "0";
        public String historyContribute = "0";
        public String todayActive = "0";
        public DetailsBean details;

        public static class DetailsBean {
            public int totalPage;
            public int pageSize;
            public int totalRecord;
            public int currPage;
            public List<ResultListBean> resultList;

            public static class ResultListBean {
                public String id;
                public String typeName;
                /**
                 * Signed change of this record.
                 */
                public double amount;
                /**
                 * Balance after this record.
                 */
                public String remain;
                public String time;
                public String stateName;
                public String remark;
            }
        }
    }
}
