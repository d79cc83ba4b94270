/*
 * Loads game/api/mission/signininfo and parses the reply into data.missionSigninTask. This is one
 * sign-in record with its rule, digest, day counts and lastTime.
 */
package ixratra.youxi;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_game_api_mission_signininfo extends ParentServerData {

    public DataBean data;

    public static void load(String missionId, HttpUiCallBack<Data_game_api_mission_signininfo> ui) {
        HttpToolAx.urlBase("game/api/mission/signininfo")
                .send(Data_game_api_mission_signininfo.class, ui);
    }

    public static class DataBean {

        public MissionSigninTaskBean missionSigninTask;

        public static class MissionSigninTaskBean {
            public String id;
            public String uuid;
            public String missionId;
            public String totalDay;
            public String name;
            public String rule;
            public String digest;
            public String signin;
            /**
             * lastTime is typed Object, so its value is not tied to a string. Callers must check
             * its type before they use it.
             */
            public Object lastTime;
            public String signinAdopt;
            public String signinNeedDay;
        }
    }
}
