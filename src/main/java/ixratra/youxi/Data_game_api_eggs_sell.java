/*
 * Sends sellType to game/api/eggs/sell under the query key id, through sendPwd with false. The
 * reply goes straight to the caller's callback.
 */
package ixratra.youxi;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_game_api_eggs_sell extends ParentServerData {
    public static void load(String sellType, final HttpUiCallBack<Data_game_api_eggs_sell> httpUiCallBack) {
        HttpToolAx.urlBase("game/api/eggs/sell")
                .addQueryParams("id", sellType)
                .sendPwd(false, Data_game_api_eggs_sell.class, httpUiCallBack);
    }
}
