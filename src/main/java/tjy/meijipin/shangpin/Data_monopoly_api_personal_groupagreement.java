/*
 * Sends a request to the personal group agreement endpoint with no parameters and passes the
 * parsed reply, typed as this class, to the callback.
 */
package tjy.meijipin.shangpin;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_monopoly_api_personal_groupagreement extends ParentServerData{


    public static void load(final HttpUiCallBack<Data_monopoly_api_personal_groupagreement> httpUiCallBack) {
        HttpToolAx.urlBase("monopoly/api/personal/groupagreement").
                send(Data_monopoly_api_personal_groupagreement.class, httpUiCallBack);
    }
}
