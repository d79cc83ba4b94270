/*
 * Loads one page of game/api/eggs/eggsinfo, filtered by an integer queryType sent with pageNum and
 * pageSize. The reply is parsed into data, which holds a remain string and a paged details block
 * of row records.
 */
package ixratra.youxi;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_game_api_eggs_eggsinfo extends ParentServerData {
    public DataBean data;

    public static void load(int queryType, int pageNum, int pageSize, HttpUiCallBack<Data_game_api_eggs_eggsinfo> ui) {
        HttpToolAx.urlBase("game/api/eggs/eggsinfo")
                .setPageNum(pageNum)
                .setPageSize(pageSize)
                .addQueryParams("queryType", queryType)
                .send(Data_game_api_eggs_eggsinfo.class, ui);
    }

    public static class DataBean {

        public String remain;
        public DetailsBean details;

        public static class DetailsBean {
            public int totalPage;
            public int pageSize;
            public int totalRecord;
            public int currPage;
            public List<ResultListBean> resultList;

            /**
             * One row of the page. amount is a double, unlike the string fields around it.
             * stateName, remark and bankInfo are typed Object, so callers get no typed access to
             * them and must check and cast before use.
             */
            public static class ResultListBean {
                public String id;
                public String uuid;
                public String remain;
                public String typeName;
                public double amount;
                public Object stateName;
                public String time;
                public String type;
                public String state;
                public Object remark;
                public Object bankInfo;
            }
        }
    }
}
