/*
 * Fetches the share page for one mission issue from "mission/sharepage" and delivers it as a
 * Data_mission_sharepage. RenWuFenXiangFragment reads shareMission for the remaining share count
 * and the award. It shows the goods when shareType is 0 and shareImage otherwise.
 */
package tjy.meijipin.shouye.renwu;

import tjy.meijipin.shangpin.Data_goods_details;

import dortaro.common.ShareSdkTool;
import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_mission_sharepage extends ParentServerData {

    public DataBean data;

    public static void load(String missionIssue,HttpUiCallBack<Data_mission_sharepage> httpCallBack) {
        HttpToolAx.urlBase("mission/sharepage")
                .get().addQueryParams("missionIssue",missionIssue)
                .send(Data_mission_sharepage.class, httpCallBack);
    }

    /**
     * Extends ShareSdkTool.ShareData, so the same object carries the share fields alongside the
     * mission and goods.
     */
    public static class DataBean extends ShareSdkTool.ShareData{




        public ShareMissionBean shareMission;
        public Data_goods_details.DataBean.GoodsBean goods;
        public int missionExecute;

        public static class ShareMissionBean {



            public double missionType;
            public double shareState;
            public int shareNeed;
            public String missionName;
            public int shareAllNeed;
            public double missionIssue;
            public int shareCurrent;
            public double shareAward;

            public double missionGrade;
            public String shareImage;
            public String shareTarget;
            public double shareType;
        }

    }
}
