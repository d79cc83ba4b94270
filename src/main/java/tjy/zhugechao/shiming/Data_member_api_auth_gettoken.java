/*
 * Requests a real-name verification token by sending name and idcard as query parameters to
 * member/api/auth/gettoken. The reply has an rpToken, an amount and a nested payment description
 * with its list of payment methods.
 */
package tjy.zhugechao.shiming;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

//实名认证 获取授权token
public class Data_member_api_auth_gettoken extends ParentServerData {

    public static void load(final String name, final String idcard, HttpUiCallBack<Data_member_api_auth_gettoken> callBack) {
        HttpToolAx.urlBase("member/api/auth/gettoken")
                .addQueryParams("name", name)
                .addQueryParams("idcard", idcard)
                .send(Data_member_api_auth_gettoken.class, callBack);

    }

    public DataBean data;

    public static class DataBean {
        public String rpToken;
        public String amount;

        /**
         * The nested payment details: totals, the third-party amount, a code, a trade URL and
         * state, a remaining value, and the choices shown to the user.
         */
        public PayInfoBean payInfo;

        public static class PayInfoBean {

            public String viewTotal;
            public String amount;
            public String thirdAmount;
            public String code;
            public String tradeUrl;
            public String tradeState;
            public String remain;

            /**
             * Each entry has a key, a display name, an index and an image, all kept as strings.
             */
            public List<PayMethodsBean> payMethods;

            public static class PayMethodsBean {

                public String key;
                public String name;
                public String index;
                public String image;
            }
        }
    }
}
