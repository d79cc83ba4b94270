/*
 * Sends a request to claim one red packet, passing the given id as the "id" query parameter and
 * handing the parsed reply to the callback.
 */
package tjy.zhugechao.pingtuan.hongbao;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_member_api_redpacket_add extends ParentServerData {

    public static void load(Object hongBaoId, HttpUiCallBack<Data_member_api_redpacket_add> callBack) {
        HttpToolAx.urlBase("member/api/redpacket/add")
                .addQueryParams("id", hongBaoId)
                .send(Data_member_api_redpacket_add.class, callBack);
    }
}
