/*
 * Sends member/api/mission/watch with the mission id as a query parameter.
 * ZC_JiFenMeiRiJiangLiFragment calls it only after its rewarded video ad runnable runs.
 */
package tjy.zhugechao.jifen;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_member_api_mission_watch extends ParentServerData {

    public static void load(String missionId, HttpUiCallBack<Data_member_api_mission_watch> httpUiCallBack) {

        HttpToolAx.urlBase("member/api/mission/watch").addQueryParams("missionId", missionId).send(Data_member_api_mission_watch.class, httpUiCallBack);
    }
}
