/*
 * Requests game/api/eggs/jackpot with get() and no parameters. The reply is parsed into data: a
 * desc text plus eggsInfo, whose jackpot fields arrive as strings.
 */
package ixratra.youxi;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_game_api_eggs_jackpot extends ParentServerData {
    public DataBean data;

    public static void load(HttpUiCallBack<Data_game_api_eggs_jackpot> ui) {
        HttpToolAx.urlBase("game/api/eggs/jackpot")
                .get()
                .send(Data_game_api_eggs_jackpot.class, ui);
    }

    public static class DataBean {
        public String desc;
        public EggsInfoBean eggsInfo;

        public static class EggsInfoBean {
            public String id;
            public String jackpot_residue_seconds;
            public String jackpot_total;
            public String jackpot_total_remain;
            public String jackpot_time;
            /**
             * The only int in this block, so it can be used in arithmetic directly, while
             * jackpot_residue_seconds is a string that must be parsed first.
             */
            public int seconds;
        }
    }
}
