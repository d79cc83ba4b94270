/*
 * Fetches one page of lottery goods from the "lucky/list" endpoint with a GET request. It maps the
 * reply into DataBean's paging fields and item list, then hands the result to the caller's
 * callback.
 */
package tjy.meijipin.shangpin.baokuan;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 当前需要开奖的商品
 */
public class Data_lucky_list extends ParentServerData {
    public DataBean data;

    public static void load(int pageNum, int pageSize, HttpUiCallBack<Data_lucky_list> cb) {
        HttpToolAx.urlBase("lucky/list")
                .get()
                .setPageNum(pageNum)
                .setPageSize(pageSize)
                .send(Data_lucky_list.class, cb);
    }

    public static class DataBean {

        public int totalRecord;
        public int pageSize;
        public int totalPage;
        public int currPage;
        /**
         * Items reuse the goods bean type from Data_lucky_detail.
         */
        public List<Data_lucky_detail.LuckyGoodsBean> resultList;
    }
}
