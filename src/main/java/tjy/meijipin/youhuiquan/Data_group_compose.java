/*
 * Sends the coupon compose request, passing the pay password as "password" and the count, already
 * a string here, as "count".
 */
package tjy.meijipin.youhuiquan;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

//合成优惠券
public class Data_group_compose extends ParentServerData {

    public static void load(String payPwd,String count,HttpUiCallBack<Data_group_compose> callBack){
        HttpToolAx.urlBase("group/compose").addQueryParams("password",payPwd)
                .addQueryParams("count",count)
                .send(Data_group_compose.class,callBack);
    }
}
