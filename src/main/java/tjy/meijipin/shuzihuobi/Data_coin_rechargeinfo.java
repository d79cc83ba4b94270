/*
 * Response model for a GET to "coin/rechargeinfo" for one coin code. The deposit screen reads only
 * coinWallet.address from it, to draw the QR code and fill the copy button.
 */
package tjy.meijipin.shuzihuobi;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_coin_rechargeinfo extends ParentServerData {

    public DataBean data;

    public static void load(String code, HttpUiCallBack<Data_coin_rechargeinfo> listener){
        HttpToolAx.urlBase("coin/rechargeinfo").get().addQueryParams("code", code).send(Data_coin_rechargeinfo.class, listener);
    }

    public static class DataBean {
        public RechargeBean recharge;
        public CoinWalletBean coinWallet;

        public static class RechargeBean {

            public double fee;
            public double max;
            public double min;
        }

        public static class CoinWalletBean {

            /**
             * remain is typed as a String here, while the withdrawal info model holds it as a
             * double.
             */
            public String remain;
            public String id;
            public String address;
            public String code;
            public int uuid;
        }
    }
}
