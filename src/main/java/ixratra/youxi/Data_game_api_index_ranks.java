/*
 * Loads game/api/index/ranks with get() for one queryType and parses the reply into data. data
 * holds the memberRanks list plus rank, a single entry of the same record type. RadioListTool
 * sends the checked tab's tag as queryType and uses both parts.
 */
package ixratra.youxi;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_game_api_index_ranks extends ParentServerData {

    public DataBean data;

    public static void load(Object queryType, HttpUiCallBack<Data_game_api_index_ranks> ui) {
        HttpToolAx.urlBase("game/api/index/ranks")
                .get()
                .addQueryParams("queryType", queryType)
                .send(Data_game_api_index_ranks.class, ui);
    }

    public static class DataBean {
        public MemberRanksBean rank;
        public List<MemberRanksBean> memberRanks;

        public static class MemberRanksBean {
            public String uuid;
            public String headImg;
            public String nickname;
            public String eggs;
            public String grade;
            public String gradeName;
            public String honorName;
            public String honor;
            public int rank;
        }
    }
}
