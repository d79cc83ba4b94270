/*
 * Server response model for the paged team query. load sends pageNum and pageSize to
 * member/api/personal/recommend and parses the reply into this class for the callback. One
 * response carries the totals, today's increments, the invitation info and one page of members.
 * ZC_YaoQingFragment reads the page and the totals. ZC_YaoQingHaiBaoFragment only needs
 * recommendInfo, so it loads page 1 with size 1.
 */
package tjy.zhugechao.yaoqing;

import java.io.Serializable;
import java.util.List;

import tjy.meijipin.geren.Data_personal_index;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_member_api_personal_recommend extends ParentServerData {


    //分页查询团队信息
    public static void load(int pageNum, int pageSize, HttpUiCallBack<Data_member_api_personal_recommend> httpUiCallBack) {

        HttpToolAx.urlBase("member/api/personal/recommend")
                .setPageNum(pageNum).setPageSize(pageSize)
                .send(Data_member_api_personal_recommend.class, httpUiCallBack);

    }

    public DataBean data;

    public static class DataBean {
        public TodayRecommendCount todayRecommendCount;
        public RecommendInfoBean recommendInfo;
        public RecommendCountBean recommendCount;
        public PagingListBean pagingList;

        /**
         * Totals arrive as strings and are shown verbatim; for example, teamTotal "26" becomes
         * "总粉丝: 26".
         */
        public static class RecommendCountBean {
            public String VIP;
            public String PLUS;
            public String PARTNER;
            public String REG;
            public String teamTotal;
            public String recommendTotal;
        }

        /**
         * Integers because the list screen compares them with 0 to decide whether to show a "+n"
         * badge.
         */
        public static class TodayRecommendCount {
            public int todayTeamTotal;
            public int todayRecommendTotal;
        }

        /**
         * currPage is what the list fragment reports back to its paging base class.
         */
        public static class PagingListBean {
            public List<Data_personal_index.DataBean.MemberBaseInfoBean> resultList;
            public int currPage;
            public int pageSize;
            public int totalPage;
            public int totalRecord;
        }

        /**
         * Serializable so it can travel in fragment arguments through
         * ZC_YaoQingHaiBaoFragment.byData.
         */
        public static class RecommendInfoBean implements Serializable {

            public List<String> Imgs;
            public String recommendCode;
            public String recommendURL;
        }
    }


}
