/*
 * Sends the request that cancels a super coupon group order, naming the order only by its serial
 * in the "serial" query parameter.
 */
package tjy.meijipin.youhuiquan;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

//取消超级优惠券拼单
public class Data_superdiscount_cancel extends ParentServerData {


    public static void load(String serial, HttpUiCallBack<Data_superdiscount_cancel> callBack) {
        HttpToolAx.urlBase("superdiscount/cancel").addQueryParams("serial",serial)
                .send(Data_superdiscount_cancel.class,callBack);
    }
}
