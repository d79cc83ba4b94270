/*
 * Sends a coupon/agreecoupon request with no parameters and passes the parsed response to the
 * callback.
 */
package tjy.meijipin.gouwuquan;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_coupon_agreecoupon extends ParentServerData {
    public static void load(HttpUiCallBack<Data_coupon_agreecoupon> back){
        HttpToolAx.urlBase("coupon/agreecoupon")
                .send(Data_coupon_agreecoupon.class,back);
    }
}
