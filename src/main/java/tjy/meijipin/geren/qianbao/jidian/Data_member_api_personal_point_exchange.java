/*
 * Posts a point exchange for the given amount to member/api/personal/point/exchange through
 * HttpToolAx.sendPwd with false, and hands the parsed response to the callback.
 */
package tjy.meijipin.geren.qianbao.jidian;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_member_api_personal_point_exchange extends ParentServerData {
    public static void load(  String amount,HttpUiCallBack<Data_member_api_personal_point_exchange> callBack) {
        HttpToolAx
                .urlBase("member/api/personal/point/exchange")
                .addQueryParams("amount", amount)
                .sendPwd(false, Data_member_api_personal_point_exchange.class, callBack);
    }
}
