/*
 * Sends the coupon serial as a query parameter to coupon/cancel; the super coupon list calls it
 * after the user confirms cancelling a state-2 listing.
 */
package tjy.meijipin.gouwuquan;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 将购物券挂卖撤销
 */
public class Data_coupon_cancel extends ParentServerData {
    public static void load(String serial, HttpUiCallBack<Data_coupon_cancel> back){
        HttpToolAx.urlBase("coupon/cancel")
                .addQueryParams("serial", serial)
                .send(Data_coupon_cancel.class,back);
    }
}
