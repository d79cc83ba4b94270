/*
 * Sends a sign-in for missionId to game/api/mission/signin. The request is built only inside the
 * Runnable given to AdTool3Fang.loadRewardVideoAd, so it goes out only if and when that call runs
 * the Runnable.
 */
package ixratra.youxi;

import ixratra.ad.AdTool3Fang;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_game_api_mission_signin extends ParentServerData {
    public static void load(final String missionId, final HttpUiCallBack<Data_game_api_mission_signin> httpUiCallBack) {
        new AdTool3Fang().loadRewardVideoAd(new Runnable() {
            @Override
            public void run() {
                HttpToolAx.urlBase("game/api/mission/signin")
                        .addQueryParams("missionId", missionId)
                        .send(Data_game_api_mission_signin.class, httpUiCallBack);
            }
        });
    }
}
