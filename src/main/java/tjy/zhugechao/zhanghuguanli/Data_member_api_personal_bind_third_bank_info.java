/*
 * Fetches, by GET, which third-party account rows should be shown and which account types are
 * already bound; the account page reads the flags and looks up each type through
 * getBankInfoByType.
 */
package tjy.zhugechao.zhanghuguanli;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_member_api_personal_bind_third_bank_info extends ParentServerData {

    public DataBean data;

    public static void load(HttpUiCallBack<Data_member_api_personal_bind_third_bank_info> back) {
        HttpToolAx.urlBase("member/api/personal/bind/third/bank/info").get()
                .send(Data_member_api_personal_bind_third_bank_info.class, back);
    }

    public static class DataBean {

        public ThirdBindStateBean thirdBindState;
        public List<BankInfosBean> bankInfos;

        /**
         * Returns the first entry with the given type. If none matches, it returns a new bean
         * whose isBind and type are 0, so callers treat a missing type as unbound instead of
         * handling null.
         */
        public BankInfosBean getBankInfoByType(int type) {
            for (BankInfosBean bankInfosBean : bankInfos) {
                if (bankInfosBean.type == type) {
                    return bankInfosBean;
                }
            }
            return new BankInfosBean();
        }

        /**
         * initItem compares each flag with 1 to decide whether its row is shown.
         */
        public static class ThirdBindStateBean {

            public int THIRD_BANK_ICON_ALIPAY;
            public int THIRD_BANK_ICON_BANK;
            public int THIRD_BANK_ICON_WECHAT;
        }

        public static class BankInfosBean {

            public int isBind;
            public int type;
            public String typeName;
        }
    }
}
