/*
 * Submits the chosen answer keys for a mission as the GET query parameters missionIssue and
 * answers to mission/completevideo; CePingFragment treats the inherited code 1 as passed and code
 * 2 as failed.
 */
package tjy.meijipin.shouye.renwu.shipinxuexi;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 完成任务，提交测评练习
 */
public class Data_mission_completevideo extends ParentServerData {

    public static void load(String missionIssue,String answers,HttpUiCallBack<Data_mission_completevideo>l){
        HttpToolAx.urlBase("mission/completevideo")
                .get().addQueryParams("missionIssue",missionIssue)
                .addQueryParams("answers",answers)
                .send(Data_mission_completevideo.class,l);

    }
}
