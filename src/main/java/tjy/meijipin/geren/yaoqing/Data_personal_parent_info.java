/*
 * Fetches personal/parent/info with no parameters. The reply exposes the parent member's base info
 * and a state flag.
 */
package tjy.meijipin.geren.yaoqing;

import tjy.meijipin.geren.Data_personal_index;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_parent_info extends ParentServerData {


    public static void load(HttpUiCallBack<Data_personal_parent_info> callBack) {
        HttpToolAx.urlBase("personal/parent/info")
                .send(Data_personal_parent_info.class, callBack);
    }

    public DataBean data;

    public static class DataBean {
        public Data_personal_index.DataBean.MemberBaseInfoBean baseInfo;
        /**
         * YaoQingGengGaiJieDianFragment shows its extra marker view only when this value is 1.
         */
        public int state;
    }
}
