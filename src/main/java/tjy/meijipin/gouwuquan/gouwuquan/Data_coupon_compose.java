/*
 * Sends a coupon/compose request with the password and count as query parameters and passes the
 * typed response to the callback; unlike the buy request, count arrives here as a String.
 */
package tjy.meijipin.gouwuquan.gouwuquan;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 购物券转入
 */
public class Data_coupon_compose extends ParentServerData {

    public static void load( String password , String count , HttpUiCallBack<Data_coupon_compose> uiCallBack){
        HttpToolAx.urlBase("coupon/compose")
                .addQueryParams("password",password)
                .addQueryParams("count",count)
                .send(Data_coupon_compose.class,uiCallBack);
    }
}
