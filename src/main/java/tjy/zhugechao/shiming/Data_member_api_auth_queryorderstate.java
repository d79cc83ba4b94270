/*
 * Asks member/api/auth/queryorderstate for the state of a verification order, identified by
 * serial, name and idcard. The reply has a numeric state, its display name and an rpToken.
 */
package tjy.zhugechao.shiming;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

//查看订单状态
public class Data_member_api_auth_queryorderstate extends ParentServerData {

    public static void load(final String serial, final String name, final String idcard, HttpUiCallBack<Data_member_api_auth_queryorderstate> callBack) {
        HttpToolAx.urlBase("member/api/auth/queryorderstate")
                .addQueryParams("serial", serial)
                .addQueryParams("name", name)
                .addQueryParams("idcard", idcard)
                .send(Data_member_api_auth_queryorderstate.class, callBack);

    }

    public DataBean data;

    public static class DataBean {

        /**
         * The only numeric field in this reply. The other fields are strings.
         */
        public int state;
        public String stateName;
        public String rpToken;
    }
}
