/*
 * Sends a GET to personal/getredpacket with the given uuid under the query key count. The reply
 * declares no data field, so only what ParentServerData provides is read.
 */
package tjy.meijipin.geren.yaoqing;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_getredpacket extends ParentServerData {


    public static void load(String redPacketUuid, HttpUiCallBack<Data_personal_getredpacket> callBack) {
        HttpToolAx.urlBase("personal/getredpacket")
                .get()
                .addQueryParams("count", redPacketUuid)
                .send(Data_personal_getredpacket.class, callBack);
    }

}
