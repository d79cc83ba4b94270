/*
 * Requests coupon/cancelcouponorder with the order serial as its one query parameter and passes
 * the typed response to the callback; the order list calls it when an order is revoked.
 */
package tjy.meijipin.gouwuquan.gouwuquan;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 取消购买购物券订单
 */
public class Data_coupon_cancelcouponorder  extends ParentServerData {

    public static void load( String serial , HttpUiCallBack<Data_coupon_cancelcouponorder> uiCallBack){
        HttpToolAx.urlBase("coupon/cancelcouponorder")
                .addQueryParams("serial",serial)
                .send(Data_coupon_cancelcouponorder.class,uiCallBack);
    }
}
