/*
 * Fetches one page of the member's draw history with a GET to "lottery/lotterydetails", sending
 * the page number and page size. The response holds paging counters and records of the same shape
 * as the pending prize on the home screen.
 */
package tjy.meijipin.geren.zhuanpan;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_lottery_lotterydetails extends ParentServerData {

    public DataBean data;

    public static void load(int pageNum, int pageSize, HttpUiCallBack<Data_lottery_lotterydetails>httpUiCallBack){
        HttpToolAx.urlBase("lottery/lotterydetails").setPageNum(pageNum).setPageSize(pageSize).get().send(Data_lottery_lotterydetails.class,httpUiCallBack);
    }

    public static class DataBean {

        public int currPage;
        public int pageSize;
        public int totalRecord;
        public int totalPage;
        /**
         * Draw records of this page, using the same MemberLotteryDetail type, so getDes works on
         * them too.
         */
        public List<Data_lottery_index.DataBean.MemberLotteryDetail> resultList;
    }
}
