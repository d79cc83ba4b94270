/*
 * Models the response of the contribute/index request as public fields that mirror the payload.
 * One response fills a whole nested tree: the contribute phase, the consume and grade prize lists,
 * and each prize's winners. load starts the request, and the callback receives the filled object.
 * Callers then read data.contribute and data.contributePhase.
 */
package cma.gongxianjiang;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_contribute_index extends ParentServerData {

    public DataBean data;

    /**
     * Sends the contribute/index request and returns nothing; the result arrives only through
     * callBack.
     */
    public static void load(HttpUiCallBack<Data_contribute_index> callBack) {
        HttpToolAx.urlBase("contribute/index")
                .send(Data_contribute_index.class, callBack);
    }

    public static class DataBean {

        public ContributeBean contribute;
        public ContributePhase contributePhase;

        public static class ContributePhase {

            public String desc;
            public String endTime;
            public String id;
            public String issue;
            public String name;
            public String startTime;
            public String state;
        }

        public static class ContributeBean {

            public ConsumeInfoBean consumeInfo;
            public GradeInfoBean gradeInfo;

            public static class GradeInfoBean {

                public String prizeDesc;
                public List<PrizeListBean> prizeList;

                public static class PrizeListBean {

                    public String desc;
                    public String grade;
                    public String image;
                    public String issue;
                    public String name;
                    public String prizeGradeName;
                    public List<MemberListBean> memberList;

                }
            }

            public static class ConsumeInfoBean {

                public String prizeDesc;
                public List<PrizeListBeanX> prizeList;

                public static class PrizeListBeanX {

                    public String desc;
                    /**
                     * grade is an int here but a String in PrizeListBean, so the two prize lists
                     * cannot share one row type.
                     */
                    public int grade;
                    public String image;
                    public String issue;
                    public String name;
                    public String prizeGradeName;
                    public List<MemberListBean> memberList;

                }
            }
        }

        /**
         * Both prize lists use this type. rank, name and phone default to "-", so an instance
         * built without data shows that placeholder; uuid stays null.
         */
        public static class MemberListBean {
            public String rank = "-";
            public String name = "-";
            public String phone = "-";
            public String uuid;
        }
    }
}
