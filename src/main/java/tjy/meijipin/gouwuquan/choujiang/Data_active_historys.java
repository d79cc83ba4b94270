/*
 * Loads one page of past issues from "active/historys" by GET. Each row uses the same detail bean
 * as the socket messages, and the page counters feed QuGouLiShi_LiShiFragment's PageControl.
 */
package tjy.meijipin.gouwuquan.choujiang;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_active_historys extends ParentServerData {
    public DataBean data;

    public static void load(int pageNum, int pageSize, HttpUiCallBack<Data_active_historys> callback) {
        HttpToolAx.urlBase("active/historys")
                .get()
                .setPageNum(pageNum)
                .setPageSize(pageSize)
                .send(Data_active_historys.class, callback);
    }

    public static class DataBean {

        /**
         * currPage is handed to PageControl together with resultList.
         */
        public int currPage;
        public int pageSize;
        public int totalPage;
        public int totalRecord;
        public List<QuGouMsgData.DataBean.ContentBean.ActiveDetailBean> resultList;
    }
}
