/*
 * Looks up the name registered for a phone number with a GET request; the server's data.name is
 * parsed into DataBean.
 */
package tjy.meijipin.geren.qianbao.yue.zhuanzhang;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_getname extends ParentServerData {

    /**
     * Filled from the response. ZhuanZhangFragment reads data.name only after isDataOkAndToast has
     * passed.
     */
    public DataBean data;

    public static void load(String phone, HttpUiCallBack<Data_personal_getname> httpUiCallBack) {
        HttpToolAx.urlBase("personal/getname").get().addQueryParams("phone", phone).send(Data_personal_getname.class, httpUiCallBack);
    }


    public static class DataBean {

        public String name;
    }
}
