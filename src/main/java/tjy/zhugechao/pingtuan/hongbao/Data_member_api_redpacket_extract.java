/*
 * Requests a red packet withdrawal of the given amount, passed as the "amount" query parameter and
 * sent through sendPwd with false as its first argument, then hands the parsed reply to the
 * callback.
 */
package tjy.zhugechao.pingtuan.hongbao;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_member_api_redpacket_extract extends ParentServerData {

    public static void load(Object jinE, HttpUiCallBack<Data_member_api_redpacket_extract> callBack) {
        HttpToolAx.urlBase("member/api/redpacket/extract")
                .addQueryParams("amount", jinE)
                .sendPwd(false, Data_member_api_redpacket_extract.class, callBack);
    }
}
