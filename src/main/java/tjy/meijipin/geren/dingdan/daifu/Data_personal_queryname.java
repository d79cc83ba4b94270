/*
 * Looks up a member by phone number. data.result reuses the base-info bean from
 * Data_personal_index, and the pay-request screen shows its nickname as the match for the typed
 * number.
 */
package tjy.meijipin.geren.dingdan.daifu;

import tjy.meijipin.geren.Data_personal_index;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

//根据手机号码获取昵称
public class Data_personal_queryname extends ParentServerData {
    public DataBean data;

    public static void load(String phone, HttpUiCallBack<Data_personal_queryname> back) {
        HttpToolAx.urlBase("monopoly/api/personal/queryname")
                .addQueryParams("phone", phone)
                .send(Data_personal_queryname.class, back);
    }

    public static class DataBean {
        public Data_personal_index.DataBean.MemberBaseInfoBean result;
    }
}
