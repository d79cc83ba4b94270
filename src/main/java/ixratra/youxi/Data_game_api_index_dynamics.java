/*
 * Fetches one page of game/api/index/dynamics with get(), sending queryType, pageNum and pageSize.
 * The reply is parsed into data.dynamics: paging counters plus resultList rows of desc, text, time
 * and uuid strings.
 */
package ixratra.youxi;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_game_api_index_dynamics extends ParentServerData {
    public DataBean data;

    /**
     * queryType is typed Object, so any value can be forwarded as the query parameter without
     * first converting it to a number or string.
     */
    public static void load(Object queryType, int pageNum, int pageSize, HttpUiCallBack<Data_game_api_index_dynamics> ui) {
        HttpToolAx.urlBase("game/api/index/dynamics")
                .get()
                .addQueryParams("queryType", queryType)
                .setPageNum(pageNum)
                .setPageSize(pageSize)
                .send(Data_game_api_index_dynamics.class, ui);
    }

    public static class DataBean {
        public DynamicsBean dynamics;

        public static class DynamicsBean {
            public int totalPage;
            public int pageSize;
            public int totalRecord;
            public int currPage;
            public List<ResultListBean> resultList;

            public static class ResultListBean {
                public String desc;
                public String text;
                public String time;
                public String uuid;
            }
        }
    }
}
