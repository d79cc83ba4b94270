/*
 * Loads one page of personal/recommend/team/list with a GET. The reply is mapped into per-level
 * totals, reusing Data_personal_recommend's RecommendInfoBean, and a paged list of team members.
 */
package tjy.meijipin.geren.yaoqing;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_recommend_team_list extends ParentServerData {

    public static void load(int pageNum, int pageSize, HttpUiCallBack<Data_personal_recommend_team_list> callBack) {
        HttpToolAx.urlBase("personal/recommend/team/list")
                .get()
                .setPageSize(pageSize)
                .setPageNum(pageNum)
                .send(Data_personal_recommend_team_list.class, callBack);
    }

    public DataBean data;

    public static class DataBean {
        /**
         * total : 5
         * a1Total : 0
         * a2Total : 0
         * a0Total : 5
         */


        public Data_personal_recommend.DataBean.RecommendInfoBean recommendTotal;

        public PagingListBean pagingList;

        public static class PagingListBean {
            /**
             * Only currPage is an int here; totalPage, totalRecord and pageSize arrive as strings,
             * unlike the all-int paging beans in the other replies.
             */
            public int currPage;
            public String totalPage;
            public String totalRecord;
            public String pageSize;

            public List<ResultListBean> resultList;

            /**
             * Because it extends RecommendInfoBean, each member row carries its own total and
             * a0Total to a6Total fields next to the profile fields below.
             */
            public static class ResultListBean extends Data_personal_recommend.DataBean.RecommendInfoBean {
                public String phone;
                public String headImg;
                public String registerTime;
                public int grade;
                public String gradeName;
                public String gradeImg;
                public String uuid;
            }
        }
    }
}
