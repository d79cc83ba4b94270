/*
 * Fetches one page from game/api/chicken/chickens and holds the reply. load sends pageNum and
 * pageSize and passes this class as the response type. The reply fills data, which holds a
 * chickenAmount string and a paged chickens block.
 */
package ixratra.youxi;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_game_api_chicken_chickens extends ParentServerData {
    public DataBean data;

    public static void load(int pageNum, int pageSize, HttpUiCallBack<Data_game_api_chicken_chickens> ui) {
        HttpToolAx.urlBase("game/api/chicken/chickens")
                .setPageNum(pageNum)
                .setPageSize(pageSize)
                .send(Data_game_api_chicken_chickens.class, ui);
    }

    public static class DataBean {

        public String chickenAmount;
        public ChickensBean chickens;

        /**
         * Paging block that arrives with the rows in resultList. It describes the page that load's
         * pageNum and pageSize asked for.
         */
        public static class ChickensBean {
            public int totalPage;
            public List<ResultListBean> resultList;
            public int totalRecord;
            public int currPage;
            public int pageSize;

            public static class ResultListBean {
                public String id;
                public String uuid;
                public String eggsTime;
                public String type;
                public String time;
                public String typeName;
                public String eggs;
                public String eggsTotal;
                public String state;
                public String stateName;
            }
        }
    }
}
