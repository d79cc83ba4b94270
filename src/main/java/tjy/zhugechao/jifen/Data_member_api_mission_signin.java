/*
 * Sends the sign-in request for one mission, passing missionId as a query parameter. The request
 * goes out only when the runnable given to AdTool3Fang's rewarded video ad runs, and the parsed
 * response reaches the caller's callback.
 */
package tjy.zhugechao.jifen;

import ixratra.ad.AdTool3Fang;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_member_api_mission_signin extends ParentServerData {


    public static void load(String missionId, HttpUiCallBack<Data_member_api_mission_signin> httpUiCallBack) {
        new AdTool3Fang().loadRewardVideoAd(new Runnable() {
            @Override
            public void run() {

                HttpToolAx.urlBase("member/api/mission/signin").addQueryParams("missionId", missionId).send(Data_member_api_mission_signin.class, httpUiCallBack);

            }
        });
    }
}
