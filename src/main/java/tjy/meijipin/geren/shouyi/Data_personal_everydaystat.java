/*
 * Maps the server's daily statistics reply for personal/everydaystat. load sends the request and
 * hands the parsed object to the callback. Its data holds today's figures plus a list of earlier
 * days in the same shape, with every amount and the date carried as strings.
 */
package tjy.meijipin.geren.shouyi;

import java.io.Serializable;
import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_everydaystat extends ParentServerData {
    public DataBean data;

    public static void load(HttpUiCallBack<Data_personal_everydaystat> callBack) {
        HttpToolAx.urlBase("personal/everydaystat").send(Data_personal_everydaystat.class, callBack);
    }

    public static class DataBean implements Serializable {

        public TodayStatBean todayStat;
        public List<TodayStatBean> statList;

        /**
         * Serializable so that one day's record can be put into a fragment's argument Bundle by
         * ShouYiMingXiFragment.byData.
         */
        public static class TodayStatBean implements Serializable {

            public String id;
            public String uuid;
            public String tradeProfit;
            public String share;
            public String tutor;
            public String plus;
            public String same;
            public String welfare;
            public String total;
            public String date;
        }
    }
}
