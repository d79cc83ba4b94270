/*
 * Response model for member/api/mission/missions. load sends the request through HttpToolAx and
 * hands the parsed object to the callback. DataBean holds the sign-in day list, the video-watch
 * mission and the ads. ZC_JiFenMeiRiJiangLiFragment reads canSignin before a sign-in and reads
 * signinState to mark each day.
 */
package tjy.zhugechao.jifen;

import common.AdsBean;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_member_api_mission_missions extends ParentServerData {


    public DataBean data;

    public static void load(HttpUiCallBack<Data_member_api_mission_missions> httpUiCallBack) {
        HttpToolAx.urlBase("member/api/mission/missions").send(Data_member_api_mission_missions.class, httpUiCallBack);

    }

    public static class DataBean {

        public MemberMissionVideoBean memberMissionVideo;

        /**
         * 0 makes the daily-reward screen show "今日已签到" and stop before any ad or sign-in request
         * starts.
         */
        public int canSignin;

        public List<SigninListBean> signinList;
        public List<AdsBean> adsList;

        public static class MemberMissionVideoBean {
            public String bonus;
            public String id;
            public String missionDesc;
            public String missionId;
            public String everydayTimes;
            public String lastTime;
            public String intervalTime;
            /**
             * Seconds left before the video mission can run again. Above 0, the screen disables
             * the button and counts down.
             */
            public int seconds;
            public String videoCanTask;
        }

        public static class SigninListBean {

            public String bonus;
            public String id;
            public String missionDesc;
            public String missionId;
            public String totalDay;
            /**
             * 1 gives the day its checked style; 0 lets a tap on that day try to sign in.
             */
            public int signinState;
            public String lastTime;
            public String needDay;
            public int canSignin;
            public String adopt;

        }
    }
}
