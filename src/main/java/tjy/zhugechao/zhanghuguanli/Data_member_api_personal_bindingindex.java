/*
 * Fetches the holder name and account number of the currently bound account so the binding screen
 * can prefill its fields.
 */
package tjy.zhugechao.zhanghuguanli;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_member_api_personal_bindingindex extends ParentServerData {

    public DataBean data;

    public static void load(HttpUiCallBack<Data_member_api_personal_bindingindex> back) {
        HttpToolAx.urlBase("member/api/personal/bindingindex")
                .send(Data_member_api_personal_bindingindex.class, back);
    }

    public static class DataBean {

        public String bankAccount;
        public String name;
    }
}
