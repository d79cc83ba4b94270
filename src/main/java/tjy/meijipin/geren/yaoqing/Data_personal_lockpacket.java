/*
 * Sends a lock or unlock request to personal/lockpacket using the builder's default method. The
 * reply carries no data section and is read through ParentServerData alone.
 */
package tjy.meijipin.geren.yaoqing;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

//返回参数无数据部分

public class Data_personal_lockpacket extends ParentServerData {

    public static void load(String memberUuid, boolean isLock, String pwd, HttpUiCallBack<Data_personal_lockpacket> callBack) {
        HttpToolAx.urlBase("personal/lockpacket")
                .addQueryParams("count", memberUuid)
                .addQueryParams("lockType", isLock ? 1 : -1)
                .addQueryParams("password", pwd)
                .send(Data_personal_lockpacket.class, callBack);
    }
}
