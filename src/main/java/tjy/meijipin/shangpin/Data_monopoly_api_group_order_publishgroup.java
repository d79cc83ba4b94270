/*
 * Sends a request to the group order publish endpoint with no parameters and passes the parsed
 * reply, typed as this class, to the callback.
 */
package tjy.meijipin.shangpin;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_monopoly_api_group_order_publishgroup extends ParentServerData {

    public static void load(final HttpUiCallBack<Data_monopoly_api_group_order_publishgroup> httpUiCallBack) {
        HttpToolAx.urlBase("monopoly/api/group/order/publishgroup").
                send(Data_monopoly_api_group_order_publishgroup.class, httpUiCallBack);
    }
}
