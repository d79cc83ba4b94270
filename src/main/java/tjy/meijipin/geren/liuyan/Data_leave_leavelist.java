/*
 * Fetches one page of the message thread by GET, with a page number and a page size, and parses
 * the reply into a paged list. The nested types mirror the reply. The text and image posting
 * classes extend this one to reuse them.
 */
package tjy.meijipin.geren.liuyan;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_leave_leavelist extends ParentServerData {
    public DataBean data;
    public static class DataBean {
        /**
         * These are the paging fields of the reply. The screen passes currPage and resultList to
         * PageControl.setCurrPageNum, which decides which page is requested next.
         */
        public int currPage;
        public int pageSize;
        public int totalPage;
        public int totalRecord;
        public List<LiuYanData> resultList;
        public static class LiuYanData {
            public String id;
            public int leaveType;
            public int leaveState;
            public int leaveIsreade;
            public int leaveTarget;
            public String leaveTime;
            public String leaveText;
            public String userHeader;
            public String costomerHeader;
            public String leaveImage;
            public String costomerName;
            public int uuid;
        }
    }


    //留言列表
    //    pageNum	页数
    //    pageSize	每页条数
    public static void load(int pageNum, int pageSize, HttpUiCallBack<Data_leave_leavelist> httpUiCallBack) {
        HttpToolAx.urlBase("member/api/leave/leavelist")
                .get()
                .setPageNum(pageNum)
                .setPageSize(pageSize)
                .send(Data_leave_leavelist.class, httpUiCallBack);
    }
}
