/*
 * Loads one page of personal/recommend with a GET and maps the reply into three parts: per-level
 * totals in recommend, a paged member list in recommendList, and extra values such as
 * recommendURL, the caller's memberBaseInfo and redAdsImg. YaoQingFragment uses the totals for its
 * A0 to A6 grid, the URL for its link view, the list for its recycler and redAdsImg for the poster
 * screen. Data_personal_recommend_team_list reuses RecommendInfoBean for its own totals.
 */
package tjy.meijipin.geren.yaoqing;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.geren.Data_personal_index;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_recommend extends ParentServerData {
    public static void load(int pageNum, int pageSize, HttpUiCallBack<Data_personal_recommend> callBack) {
        HttpToolAx.urlBase("personal/recommend")
                .get()
                .setPageSize(pageSize)
                .setPageNum(pageNum)
                .send(Data_personal_recommend.class, callBack);
    }

    /**
     * recommend : {"total":"0","a1Total":"0","a2Total":"0","a0Total":"0"}
     * recommendList : {"currPage":1,"totalRecord":0,"totalPage":0,"pageSize":15,"resultList":[]}
     * recommendURL :
     */

    public DataBean data;

    public static class DataBean {
        /**
         * total : 0
         * a1Total : 0
         * a2Total : 0
         * a0Total : 0
         * a3Total:0
         * a4Total:0
         * a5Total:0
         * a6Total:0
         */


        public RecommendInfoBean recommend;
        /**
         * currPage : 1
         * totalRecord : 0
         * totalPage : 0
         * pageSize : 15
         * resultList : []
         */

        public RecommendListBean recommendList;
        /**
         * The sample reply above shows this field empty. YaoQingFragment stores it in a static
         * field and shows it in tv_tuijian_lianjie.
         */
        public String recommendURL;
        public Data_personal_index.DataBean.MemberBaseInfoBean memberBaseInfo;

        /**
         * This image list is handed to YaoQingHaiBaoFragment.byData when the poster button is
         * tapped.
         */
        public ArrayList<String> redAdsImg;

        /**
         * Every total is a String, so the counts are displayed as received, with no parsing into
         * numbers. a3Total to a6Total appear in the field list above but not in the sample reply.
         */
        public static class RecommendInfoBean {
            public String total;
            public String a1Total;
            public String a2Total;
            public String a0Total;
            public String a3Total;
            public String a4Total;
            public String a5Total;
            public String a6Total;
        }

        public static class RecommendListBean {
            public int currPage;
            public int totalRecord;
            public int totalPage;
            public int pageSize;
            /**
             * The entries are member base-info objects, the same type that YaoQingFragment's
             * PageControl holds, so a page can be passed straight into it.
             */
            public List<Data_personal_index.DataBean.MemberBaseInfoBean> resultList;

            /**
             * A flat member record holding identity, bank, grade and VIP fields.
             */
            public static class ResultListBean {
                public String name;
                public String phone;
                public String bankSubbranch;
                public String gradeName;
                public String bankName;
                public String sign;
                public String birthDay;
                public String nickname;
                public String country;
                public String bankImg;
                public String idcard;
                public String bankAccount;
                public String bankCity;
                public String registerTime;
                public int bankState;
                public String bankProvince;
                public int state;
                public int recommend;
                public String gradeImg;
                public String vipTime;
                public int uuid;
                public int authState;
                public int vipRemainDays;
                public int authPwd;
                public String headImg;
                public int storeType;
                public int grade;
                public int vipType;
                public int vipTerm;
                public int vipExperience;
            }
        }
    }
}
