/*
 * Fetches one page of the user's coupon purchase orders with a GET to coupon/couponorder, and
 * models the paged reply that the order list displays.
 */
package tjy.meijipin.gouwuquan.gouwuquan;

import java.util.List;

import tjy.meijipin.denglu.Data_login;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 购买购物券订单
 */
public class Data_coupon_couponorder extends ParentServerData {

    public DataBean data;

    // 获取购买购物券订单
    public static void load(int pageNum , int pageSize , HttpUiCallBack<Data_coupon_couponorder> uiCallBack){
        // When the user is not logged in the method returns before sending anything, so the
        // callback is never invoked.
        if(!Data_login.isLogin())return;
        HttpToolAx.urlBase("coupon/couponorder")
                .get()
                .setPageNum(pageNum).setPageSize(pageSize)
                .send(Data_coupon_couponorder.class,uiCallBack);
    }



    public static class DataBean {

        public int currPage;
        public int pageSize;
        public int totalRecord;
        public int totalPage;
        public List<ResultListBean> resultList;

        /**
         * couponRemain is the part of the order not yet filled; the order list shows couponCount
         * minus couponRemain as the filled quantity.
         */
        public static class ResultListBean {

            public String uuid;
            public String serial;
            public String time;
            public String couponFacevalue;
            public int couponCount;
            public int couponRemain;
            public int state;
            public String stateName;
        }
    }
}
