/*
 * Loads game/api/index/adopts with no parameters and parses the reply into data. This holds a desc
 * text plus one adopts record whose id, uuid, remain and total all arrive as strings.
 */
package ixratra.youxi;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_game_api_index_adopts extends ParentServerData {
    public DataBean data;

    public static void load(HttpUiCallBack<Data_game_api_index_adopts> ui) {
        HttpToolAx.urlBase("game/api/index/adopts")
                .send(Data_game_api_index_adopts.class, ui);
    }

    public static class DataBean {

        public String desc;
        public AdoptsBean adopts;

        public static class AdoptsBean {

            public String id;
            public String uuid;
            public String remain;
            public String total;
        }
    }
}
