/*
 * Holds the coupon home response and loads it from coupon/index with a GET, but only while the
 * user is logged in. DataBean carries the face value, compose authorisation, an ad, activity
 * details, the plain and lading coupon balances and the super coupon list. SuperCouponsBean is
 * also the row type of the paged list in Data_coupon_supercoupon and of
 * ChaoJiGouWuQuanJiLuFragment. getList filters any such list by state.
 */
package tjy.meijipin.gouwuquan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.gouwuquan.choujiang.QuGouMsgData;
import tjy.meijipin.shouye.Data_index;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.http.HttpUiCallBack;

public class Data_coupon_index extends ParentServerData {
    public DataBean data;

    public static void load(HttpUiCallBack<Data_coupon_index> back) {
        // When logged out the method returns without sending a request, so the callback is never
        // called at all, not even with an error.
        if (!Data_login.isLogin()) {
            // 未登录
            return;
        }
        HttpToolAx.urlBase("coupon/index")
                .get()
                .send(Data_coupon_index.class, back);
    }

    /**
     * Returns a new list holding the coupons whose state equals the argument, in their original
     * order; for example, state 1 taken from coupons with states 0, 1, 2, 1 gives the two state-1
     * coupons. The result is an empty list when the input has no entries.
     */
    public static List<DataBean.SuperCouponsBean> getList(int state, List<DataBean.SuperCouponsBean> data) {
        ArrayList<DataBean.SuperCouponsBean> list = new ArrayList<>();
        if (CollectionsTool.isEmptyList(data))return list;
        for (DataBean.SuperCouponsBean superCouponsBean : data) {
            if (superCouponsBean.state==state){
                list.add(superCouponsBean);
            }
        }
        return list;
    }

    /**
     * Filled from the coupon/index response; fields missing from the response keep their Java
     * defaults or the initial values given here.
     */
    public static class DataBean {
        public double facevalue;
        public CouponAuth couponAuth;
        public int couponOpenState;
        public CouponAd couponAd;
        public String activeState;
        public int couponRemind;
        /**
         * Starts as empty text rather than null.
         */
        public String couponRemindInfo = "";
        public String socketUrl = ""; // ws地址

        // 活动信息
        public QuGouMsgData.DataBean.ContentBean.ActiveDetailBean activeDetail;

        public CouponBean coupon;
        public CouponBean lading;
        /**
         * Each entry's state starts at -1. The list fragment treats any state outside 0 to 4 as
         * having no countdown and no buttons.
         */
        public List<SuperCouponsBean> superCoupons;

        /**
         * Adds a description, a countdown value and a logo image to the fields inherited from the
         * home page ad bean.
         */
        public static class CouponAd extends Data_index.DataBean.AdsBean {
            public String desc;
            public long countDownTime;
            public String logoImage;
        }

        /**
         * 合成授权信息
         */
        public static class CouponAuth implements Serializable {
            /**
             * 合成授权状态
             */
            public int composeState;
            /**
             * 授权状态信息
             */
            public String showMsg;

            /**
             * 显示状态
             */
            public int showState;
        }

        /**
         * 购物卷信息
         */
        public static class CouponBean {
            /**
             * 购物劵uuid
             */
            public int uuid;
            /**
             * 面值
             */
            public double facevalue;
            /**
             * 数量
             */
            public int remain;
        }

        /**
         * 购物卷信息
         */
        public static class SuperCouponsBean implements Serializable {

            /**
             * 购物券编号
             */
            public String serial;
            /**
             * 成功时间
             */
            public String successTime;
            /**
             * 状态说明
             */
            public String stateName;
            /**
             * 时间
             */
            public String time;
            /**
             * 状态
             */
            public int state = -1; // -1= null 网络解析得来

            /**
             * 卖出时间
             */
            public String sellTime;
            /**
             * 购物劵uuid
             */
            public int uuid;

            /**
             * 面值
             */
            public double facevalue;
            /**
             * 购物劵数量
             */
            public int couponCount;
            /**
             * 购物劵面值
             */
            public double couponFacevalue;

            /**
             * 倒计时时间
             */
            public String countdownTime;

            /**
             * 发布时间
             */
            public String releaseTime;
            /**
             * 分解时间
             */
            public String decomposeTime;

        }

    }
}
