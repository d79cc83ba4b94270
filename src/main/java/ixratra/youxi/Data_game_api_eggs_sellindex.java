/*
 * Loads game/api/eggs/sellindex with no parameters into data: a desc, the eggsRemain balance and
 * the eggsSellList options.
 */
package ixratra.youxi;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_game_api_eggs_sellindex extends ParentServerData {
    public DataBean data;

    public static void load(HttpUiCallBack<Data_game_api_eggs_sellindex> ui) {
        HttpToolAx.urlBase("game/api/eggs/sellindex").send(Data_game_api_eggs_sellindex.class, ui);
    }

    public static class DataBean {

        public String desc;
        public String eggsRemain;
        public List<EggsSellListBean> eggsSellList;

        /**
         * id is an int here, while Data_game_api_eggs_sell.load takes its id as a String, so a
         * chosen option's id must be turned into text before it is passed there.
         */
        public static class EggsSellListBean {
            public int id;
            public int firstType;
            public String name;
            public int state;
        }
    }
}
