/*
 * Calls game/api/eggs/receive with no parameters and hands the reply, which adds no fields of its
 * own, to the caller's callback.
 */
package ixratra.youxi;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_game_api_eggs_receive extends ParentServerData {
    public static void load(HttpUiCallBack<Data_game_api_eggs_receive> httpUiCallBack) {
        HttpToolAx.urlBase("game/api/eggs/receive")
                .send(Data_game_api_eggs_receive.class, httpUiCallBack);
    }
}
