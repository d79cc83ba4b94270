/*
 * Reports a completed share to "mission/sharesuccess", sending the mission issue and a serial as
 * query parameters; the reply has no data field, only what ParentServerData holds.
 */
package tjy.meijipin.shouye.renwu;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_mission_sharesuccess extends ParentServerData {

    public static void load(String missionIssue,String serial, HttpUiCallBack<Data_mission_sharesuccess> httpCallBack) {
        HttpToolAx.urlBase("mission/sharesuccess")
                .get().addQueryParams("missionIssue",missionIssue)
                .addQueryParams("serial",serial)
                .send(Data_mission_sharesuccess.class, httpCallBack);
    }
}
