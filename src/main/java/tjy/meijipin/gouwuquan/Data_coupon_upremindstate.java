/*
 * Sends the password and a new reminder state value as query parameters to coupon/upremindstate
 * and passes the parsed response to the callback.
 */
package tjy.meijipin.gouwuquan;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 修改个人提醒状态
 */
public class Data_coupon_upremindstate extends ParentServerData {

    public static void load(String password, int updateState, HttpUiCallBack<Data_coupon_upremindstate> back){
        HttpToolAx.urlBase("coupon/upremindstate")
                .addQueryParams("password", password)
                .addQueryParams("updateState", updateState)
                .send(Data_coupon_upremindstate.class,back);
    }
}
