/*
 * Submits the new parent account string to personal/parent/update under the query key parent. The
 * outcome and the message are read from the ParentServerData base.
 */
package tjy.meijipin.geren.yaoqing;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_parent_update extends ParentServerData {


    public static void load(String parent, HttpUiCallBack<Data_personal_parent_update> callBack) {
        HttpToolAx.urlBase("personal/parent/update")
                .addQueryParams("parent",parent )
                .send(Data_personal_parent_update.class, callBack);
    }
}
