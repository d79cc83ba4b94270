/*
 * Fetches one page of missions from "mission/missiondata" with a GET and delivers the result as a
 * Data_mission_missiondata. The body carries a paged MissionList of missions plus a tRemain value.
 */
package tjy.meijipin.shouye.renwu;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_mission_missiondata extends ParentServerData {

    public DataBean data;

    public static void load(int pageCurr,int pageSize,HttpUiCallBack<Data_mission_missiondata> httpCallBack) {
        // Paging is sent as explicit "page" and "pageSize" query parameters rather than through
        // setPageNum and setPageSize as in Data_focus.
        HttpToolAx.urlBase("mission/missiondata")
                .get().addQueryParams("page",pageCurr)
                .addQueryParams("pageSize",pageSize)
                .send(Data_mission_missiondata.class, httpCallBack);
    }





    public static class DataBean {

        public MissionListBean MissionList;
        public double tRemain;


        public static class MissionListBean {

            public int pageSize;
            public int totalRecord;
            public int currPage;
            public int totalPage;
            public List<ResultListBean> resultList;



            /**
             * One mission. Its state and type come both as numbers (missionState, missionType) and
             * as text (missionStateDesc, missionTypeDesc), and missionIssue is a String here.
             */
            public static class ResultListBean {

                public String missionAbstract;
                public String missionTypeDesc;
                public double missionAward;
                public String missionName;
                public double missionTotal;
                public double missionType;
                public String missionStateDesc;
                public String missionIssue;
                public String missionRule;
                public String missionRate;
                public String missionImage;
                public double missionState;
                public double missionRemain;
            }
        }
    }
}
