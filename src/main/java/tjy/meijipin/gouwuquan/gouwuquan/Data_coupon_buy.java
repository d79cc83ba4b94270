/*
 * Sends a coupon/buy request with the password and an integer count as query parameters, and
 * passes the response, typed as Data_coupon_buy, to the given callback.
 */
package tjy.meijipin.gouwuquan.gouwuquan;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 购物券支付
 */
public class Data_coupon_buy extends ParentServerData {

    public static void load( String password , int count , HttpUiCallBack<Data_coupon_buy> uiCallBack){
        HttpToolAx.urlBase("coupon/buy")
                .addQueryParams("password",password)
                .addQueryParams("count",count)
                .send(Data_coupon_buy.class,uiCallBack);
    }
}
