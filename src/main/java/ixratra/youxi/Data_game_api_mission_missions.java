/*
 * Loads the whole mission list from game/api/mission/missions with no paging and no parameters.
 * data.missions holds one record per mission, with its type, reward, sign-in and video settings.
 */
package ixratra.youxi;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_game_api_mission_missions extends ParentServerData {

    public DataBean data;

    public static void load(HttpUiCallBack<Data_game_api_mission_missions> ui) {
        HttpToolAx.urlBase("game/api/mission/missions")
                .send(Data_game_api_mission_missions.class, ui);
    }

    public static class DataBean {

        public List<MissionsBean> missions;

        public static class MissionsBean {
            public String id;
            public int type;
            public String typeName;
            public String rule;
            public String digest;
            public String name;
            public String image;
            public String rewardType;
            public String rewardTypeName;
            /**
             * signinCanTask, signinTotalDay and videoSeconds are ints. videoCanTask and the other
             * video and sign-in counts arrive as strings and must be parsed before any arithmetic.
             */
            public int signinCanTask;
            public String videoCanTask;
            public String time;
            public int signinTotalDay;
            public String signinNeedDay;
            public String signinAdopt;
            public int videoSeconds;
            public String videoEverydayTimes;
            public String videoBonus;
            public String videoIntervalTime;
            public String videoTaskEverydayTimes;
            public String everyday;
        }
    }
}
