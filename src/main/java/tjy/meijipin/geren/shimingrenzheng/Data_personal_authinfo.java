/*
 * Fetches the stored verification record with a GET request and maps it into DataBean, which holds
 * the state, name, ID number, image references, remarks, and a separate highState.
 * ShiMingRenZhengJieGuoFragment reads its status from the login info rather than from this record.
 */
package tjy.meijipin.geren.shimingrenzheng;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_authinfo extends ParentServerData {

    public DataBean data;

    public static void load(HttpUiCallBack<Data_personal_authinfo> httpUiCallBack) {
        HttpToolAx.urlBase("personal/authinfo").get().send(Data_personal_authinfo.class, httpUiCallBack);
    }

    public static class DataBean {

        public int state;
        public String name;
        public String idcard;
        public String positive;
        public String time;
        public String remark;
        public String spare;
        public Object body;
        public int highState;
        public String negative;
        public int type;
        public int uuid;
    }
}
