/*
 * Loads one page of the user's super coupons with a GET to coupon/supercoupon.
 * ChaoJiGouWuQuanJiLuFragment supplies the page index and size and reads currPage and resultList
 * from DataBean.
 */
package tjy.meijipin.gouwuquan;

import java.util.List;

import tjy.meijipin.denglu.Data_login;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_coupon_supercoupon extends ParentServerData {
    public DataBean data;

    /**
     * When logged out no request is sent and the callback never runs, so the fragment's
     * stopRefresh in onSuccess is not reached either.
     */
    public static void load(int pageNum, int pageSize, HttpUiCallBack<Data_coupon_supercoupon> back) {
        if (!Data_login.isLogin()) {
            // 未登录
            return;
        }
        HttpToolAx.urlBase("coupon/supercoupon")
                .get()
                .setPageNum(pageNum)
                .setPageSize(pageSize)
                .send(Data_coupon_supercoupon.class, back);
    }

    /**
     * Paging metadata from the server, plus the rows of the requested page.
     */
    public static class DataBean {

        public int pageSize;
        public int totalRecord;
        public int totalPage;
        public int currPage;
        public List<Data_coupon_index.DataBean.SuperCouponsBean> resultList;
    }
}
