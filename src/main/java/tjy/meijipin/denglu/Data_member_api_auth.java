/*
 * Sends a GET to member/api/auth with a type number and parses the reply into this class, whose
 * data holds one string param. The result goes unchanged to the caller's callback.
 */
package tjy.meijipin.denglu;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_member_api_auth extends ParentServerData {

    public DataBean data;

    public static class DataBean {
        public String param;
    }

    public static void load(int type,
                            HttpUiCallBack<Data_member_api_auth> callBack) {
        HttpToolAx.urlBase("member/api/auth")
                .get()
                .addQueryParams("type", type)
                .send(Data_member_api_auth.class, callBack);
    }
}
