/*
 * Holds the reply of the discount index endpoint and fetches it with a GET request. DataBean
 * reuses the ad, coupon and super coupon types from Data_coupon_index, and Exper holds the
 * experience coupon block.
 */
package tjy.meijipin.youhuiquan;

import java.util.List;

import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.gouwuquan.Data_coupon_index;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 优惠券、购物券首页
 */
public class Data_discount_index extends ParentServerData {

    /**
     * Sends the request only for a logged-in user.
     */
    public static void load(HttpUiCallBack<Data_discount_index> callBack) {
        // When Data_login.isLogin() is false this returns without sending anything, so callBack is
        // never called and callers get no failure signal.
        if (!Data_login.isLogin()) return;
        HttpToolAx.urlBase("discount/index").get().send(Data_discount_index.class, callBack);
    }

    public DataBean data;

    public static class DataBean {
        public Data_coupon_index.DataBean.CouponAd ad;
        public int experCpunt;
        /**
         * YouHuiQuanFragment shows this block only when it is non-null and its count is above
         * zero.
         */
        public Exper exper;
        public Data_coupon_index.DataBean.CouponBean memberDiscount;
        public Data_coupon_index.DataBean.CouponBean memberGroupDiscount;
        public double facevalue;
        public List<Data_coupon_index.DataBean.SuperCouponsBean> superDiscounts;

        public static class Exper {
            public int count;
            public double experFacevalue;
            public double facevalue;
            public String number;
            public String serial;
            public int state;
            public String stateDesc;
            public String time;
            public int uuid;
        }
    }


}
