/*
 * Fetches a mission's video page from mission/videopage by missionIssue. ShiPingXueXiFragment
 * loads missionVideoUrl into its web view and shows missionDesc as the task description. It counts
 * missionSeconds down before enabling evaluation, and it allows evaluation only when
 * missionExecute is 1, otherwise showing missionExecuteDesc.
 */
package tjy.meijipin.shouye.renwu.shipinxuexi;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 获取视频完整信息
 */
public class Data_mission_videopage extends ParentServerData{

    public DataBean data;

    public static void load(String missionIssue,HttpUiCallBack<Data_mission_videopage>l){
        HttpToolAx.urlBase("mission/videopage")
                .get().addQueryParams("missionIssue",missionIssue)
                .send(Data_mission_videopage.class,l);

    }
    public static class DataBean {

        public int missionExecute;
        public String missionExecuteDesc;
        public VideoMissionBean videoMission;

        public static class VideoMissionBean {

            public int missionAward;
            public int missionIssue;
            public int missionVideoView;
            public String videoImage;
            public String missionVideoUrl;
            public String missionDesc;
            public String missionName;
            /**
             * Decremented in place by the countdown in ShiPingXueXiFragment, which sets it to -1
             * when the mission's quiz has already been opened.
             */
            public int missionSeconds;
            public int missionGrade;
            public int missionState;
            public int missionType;
        }
    }
}
