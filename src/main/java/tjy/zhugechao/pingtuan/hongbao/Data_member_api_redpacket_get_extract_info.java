/*
 * Loads, with a GET request, what the red packet withdrawal screen needs: the member's base info,
 * a description text, the remaining balance, and the fee rate and amount limits.
 */
package tjy.zhugechao.pingtuan.hongbao;

import tjy.meijipin.geren.Data_personal_index;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_member_api_redpacket_get_extract_info extends ParentServerData {
    //member/api/redpacket/get/extract/info

    public static void load(HttpUiCallBack<Data_member_api_redpacket_get_extract_info> callBack) {
        HttpToolAx.urlBase("member/api/redpacket/get/extract/info")
                .get()
                .send(Data_member_api_redpacket_get_extract_info.class, callBack);
    }

    public DataBean data;

    public static class DataBean {

        public Data_personal_index.DataBean.MemberBaseInfoBean baseInfo;
        public String desc;
        public ExtractBean extract;
        public String remain;

        /**
         * The withdrawal screen multiplies the entered amount by fee to get the charge, and only
         * accepts amounts between min and max.
         */
        public static class ExtractBean {
            /**
             * fee : 0.5
             * max : 50000
             * min : 10
             */

            public double fee;
            public double max;
            public double min;
        }
    }
}
