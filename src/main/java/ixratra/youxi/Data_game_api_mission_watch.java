/*
 * Sends missionId to game/api/mission/watch under that same key. The reply, which adds no fields
 * of its own, goes to the caller's callback.
 */
package ixratra.youxi;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_game_api_mission_watch extends ParentServerData{
    public static void load(String missionId, HttpUiCallBack<Data_game_api_mission_watch> ui) {
        HttpToolAx.urlBase("game/api/mission/watch")
                .addQueryParams("missionId", missionId)
                .send(Data_game_api_mission_watch.class, ui);
    }
}
