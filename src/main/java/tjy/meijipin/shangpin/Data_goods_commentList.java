/*
 * Fetches one page of a goods item's comments, filtered by a search state, and parses the reply
 * into nested beans: a paged comment list and praise, medium and negative counts. The comment page
 * bean is also reused by the goods details response.
 */
package tjy.meijipin.shangpin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_goods_commentList extends ParentServerData {
    /**
     * pageNum and pageSize go through the request builder's paging setters, while searchState is
     * typed Object, so any value the caller holds is passed on as a query parameter.
     */
    public static void load(Object searchState, String serial, int pageNum, int pageSize,final HttpUiCallBack<Data_goods_commentList> httpUiCallBack) {
        HttpToolAx.urlBase("monopoly/api/goods/commentlist").get().setPageNum(pageNum).
                setPageSize(pageSize).addQueryParams("searchState", searchState).
                addQueryParams("serial", serial).send(Data_goods_commentList.class, httpUiCallBack);
    }

    public DataBean data;


    public static class DataBean {
        /**
         * Both beans start as empty objects, and resultList as an empty list, so readers meet no
         * null unless parsing replaces them.
         */
        public CommentsBean comments=new CommentsBean();
        StatMapBean statMap=new StatMapBean();

        public static class StatMapBean {
            public int medium;
            public int negative;
            public int praise;
            public int total;
        }

        public static class CommentsBean implements Serializable {
            public int currPage;
            public int pageSize;
            public int totalRecord;
            public int totalPage;
            public List<Comments> resultList=new ArrayList<>();
            public static class Comments implements Serializable {
                public int contentType;
                public String content;
                public String contentText;
                public List<String> contentMedia;
                public String id;
                public String orderGoodsId;
                public String orderSerial;
                public String headImg;
                public int goodsSerial;
                public String baseNickname;
                public int baseGrade;
                public String baseGradeImg;
                public String baseGradeName;
                public String time;
                public int grade;
                public int uuid;
            }
        }
    }
}
