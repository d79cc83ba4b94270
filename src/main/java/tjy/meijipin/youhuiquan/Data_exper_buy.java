/*
 * Sends the experience coupon purchase request, with the pay password in the "password" query
 * parameter and the quantity in "count".
 */
package tjy.meijipin.youhuiquan;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

//购买体验券
public class Data_exper_buy extends ParentServerData {

    /**
     * The reply arrives through callBack as a Data_exper_buy, which carries only the fields of
     * ParentServerData.
     */
    public static void load(String payPwd,int quantity,HttpUiCallBack<Data_exper_buy> callBack){
        HttpToolAx.urlBase("exper/buy").addQueryParams("password",payPwd)
                .addQueryParams("count",quantity)
                .send(Data_exper_buy.class,callBack);
    }
}
