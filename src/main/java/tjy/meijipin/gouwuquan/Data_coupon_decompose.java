/*
 * Sends the user's password and a coupon serial as query parameters to coupon/decompose and passes
 * the parsed Data_coupon_decompose response to the callback.
 */
package tjy.meijipin.gouwuquan;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_coupon_decompose extends ParentServerData {
    public static void load(String password, String serial, HttpUiCallBack<Data_coupon_decompose> back){
        HttpToolAx.urlBase("coupon/decompose")
                .addQueryParams("password", password)
                .addQueryParams("serial", serial)
                .send(Data_coupon_decompose.class,back);
    }
}
