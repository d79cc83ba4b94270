/*
 * Requests one page of the "focus" feed with a GET, sending the page number and size, and delivers
 * the parsed result to the callback as a Data_focus. The body holds an optional ad in focus_ads
 * and a page of KanDianBean entries with paging counters. KanDianFragment reads currPage and
 * resultList from it.
 */
package tjy.meijipin.shouye.kandian;

import java.util.List;

import tjy.meijipin.shouye.Data_index;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_focus extends ParentServerData {

    public DataBean data;

    public static void load(int pageCurr, int pageSize, HttpUiCallBack<Data_focus> httpCallBack) {
        HttpToolAx.urlBase("focus")
                .get().setPageNum(pageCurr).setPageSize(pageSize)
                .send(Data_focus.class, httpCallBack);
    }

    public static class DataBean {
        public Data_index.DataBean.AdsBean focus_ads;
        public FocusListBean focusList;

        public static class FocusListBean {
            public int currPage;
            public int pageSize;
            public int totalRecord;
            public int totalPage;
            public List<KanDianBean> resultList;

            /**
             * One feed entry. KanDianFragment shows name, outline and coverImage, and passes
             * target and links to AdsBean.click on tap. An entry with id 0 is drawn as the ad row
             * there.
             */
            public static class KanDianBean {
                public int id;
                public String name;
                public String coverImage;
                public int type;
                public String vedio;
                public List<String> imgs;
                public int view;
                public int comment;
                public int praise;
                public int share;
                public int target;
                public String links;
                public String outline;
                public String focusTime;
                public int focusRecommend;
                public int focusShow;
                public int sort;

            }
        }
    }
}
