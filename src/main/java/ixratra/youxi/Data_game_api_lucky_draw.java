/*
 * Calls game/api/lucky/draw with no parameters and parses the reply into data.luckyPrize. This is
 * one prize record whose type and sort are ints, while remain, count, rate and isClose arrive as
 * strings.
 */
package ixratra.youxi;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_game_api_lucky_draw extends ParentServerData {
    public DataBean data;

    public static void load(HttpUiCallBack<Data_game_api_lucky_draw> ui) {
        HttpToolAx.urlBase("game/api/lucky/draw")
                .send(Data_game_api_lucky_draw.class, ui);
    }

    public static class DataBean {

        public LuckyPrizeBean luckyPrize;

        public static class LuckyPrizeBean {
            public String id;
            public int type;
            public String name;
            public String remain;
            public String remainTotal;
            public String count;
            public String rate;
            public String isClose;
            public int sort;
        }
    }
}
