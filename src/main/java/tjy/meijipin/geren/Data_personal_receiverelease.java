/*
 * Sends a request to "personal/receiverelease" without a login check or a get() call, and passes
 * the parsed response straight to the callback.
 */
package tjy.meijipin.geren;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 *领取提现审核通过记录

 */

public class Data_personal_receiverelease extends ParentServerData {


    public static void load(HttpUiCallBack<Data_personal_receiverelease> back) {
        HttpToolAx.urlBase("personal/receiverelease")
                .send(Data_personal_receiverelease.class, back);
    }

}
