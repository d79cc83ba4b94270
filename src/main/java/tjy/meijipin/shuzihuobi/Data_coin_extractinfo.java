/*
 * Response model for a GET to "coin/extractinfo" for one coin code. It holds the withdrawal limits
 * and fee in extract, and the wallet balance and address in coinWallet.
 */
package tjy.meijipin.shuzihuobi;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_coin_extractinfo extends ParentServerData {

    public DataBean data;

    public static void load(String code, HttpUiCallBack<Data_coin_extractinfo> listener){
        HttpToolAx.urlBase("coin/extractinfo").get().addQueryParams("code", code).send(Data_coin_extractinfo.class, listener);
    }

    public static class DataBean {

        public ExtractBean extract;
        public CoinWalletBean coinWallet;

        /**
         * The withdrawal screen treats min and max as inclusive bounds on the amount, and it
         * displays coinFee as text rather than the numeric fee.
         */
        public static class ExtractBean {

            public String coinFee;
            public double fee;
            public double max;
            public double min;
        }

        public static class CoinWalletBean {
            public double remain;
            public String id;
            public String address;
            public String code;
            public int uuid;
        }
    }
}
