/*
 * Sends the password and a coupon serial as query parameters to coupon/sell and passes the parsed
 * Data_coupon_sell response to the callback.
 */
package tjy.meijipin.gouwuquan;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 出售
 */
public class Data_coupon_sell extends ParentServerData {
    public static void load(String password, String serial, HttpUiCallBack<Data_coupon_sell> back){
        HttpToolAx.urlBase("coupon/sell")
                .addQueryParams("password", password)
                .addQueryParams("serial", serial)
                .send(Data_coupon_sell.class,back);
    }
}
