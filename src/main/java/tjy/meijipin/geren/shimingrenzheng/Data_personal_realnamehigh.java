/*
 * Sends a single value as the high query parameter to the personal/realnamehigh endpoint and
 * returns the parsed server response to the callback.
 */
package tjy.meijipin.geren.shimingrenzheng;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_realnamehigh extends ParentServerData {
    public static void load(String high, HttpUiCallBack<Data_personal_realnamehigh> httpUiCallBack) {
        HttpToolAx.urlBase("personal/realnamehigh").addQueryParams("high", high).send(Data_personal_realnamehigh.class, httpUiCallBack);
    }
}
