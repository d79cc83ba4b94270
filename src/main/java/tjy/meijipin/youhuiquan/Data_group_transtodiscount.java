/*
 * Sends the request that turns group coupons into plain coupons, with the pay password as
 * "password" and the int quantity as "count".
 */
package tjy.meijipin.youhuiquan;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

//拼团优惠券转为普通优惠券
public class Data_group_transtodiscount extends ParentServerData {

    public static void load(String payPwd, int quantity, HttpUiCallBack<Data_group_transtodiscount> callBack) {
        HttpToolAx.urlBase("group/transtodiscount").addQueryParams("password",payPwd)
                .addQueryParams("count",quantity)
                .send(Data_group_transtodiscount.class,callBack);
    }



}
