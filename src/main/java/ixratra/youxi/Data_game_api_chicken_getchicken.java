/*
 * Sends the chosen type to game/api/chicken/getchicken through sendPwd with false. It wraps the
 * caller's callback so that the game screen can refresh after a good reply.
 */
package ixratra.youxi;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_game_api_chicken_getchicken extends ParentServerData {
    public static void load(int type, final HttpUiCallBack<Data_game_api_chicken_getchicken> httpUiCallBack) {
        HttpToolAx.urlBase("game/api/chicken/getchicken")
                .addQueryParams("type", type)
                .sendPwd(false, Data_game_api_chicken_getchicken.class, new HttpUiCallBack<Data_game_api_chicken_getchicken>() {
                    @Override
                    public void onSuccess(Data_game_api_chicken_getchicken response) {
                        // The caller's callback may be null. When one is given, it runs before the
                        // refresh below.
                        if (httpUiCallBack != null) {
                            httpUiCallBack.onSuccess(response);
                        }
                        // YouXiFragment.refresh runs only when isDataOk passes, so a rejected
                        // reply leaves the screen as it is.
                        if (response.isDataOk()) {
                            YouXiFragment.refresh();
                        }
                    }
                });
    }
}
