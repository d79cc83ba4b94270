/*
 * Sends the super coupon decompose request, with the pay password as "password" and the coupon
 * serial as "serial".
 */
package tjy.meijipin.youhuiquan;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

//超级优惠券分解
public class Data_superdiscount_decompose extends ParentServerData {

    public static void load(String payPwd,String serial,HttpUiCallBack<Data_superdiscount_decompose> callBack){
        HttpToolAx.urlBase("superdiscount/decompose").addQueryParams("password",payPwd)
                .addQueryParams("serial",serial)
                .send(Data_superdiscount_decompose.class,callBack);
    }
}
