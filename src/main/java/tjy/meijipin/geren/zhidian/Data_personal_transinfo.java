/*
 * Loads, with a GET request, the balance, fee rate and exchange ratio that the exchange screen
 * shows and uses for its live fee estimate.
 */
package tjy.meijipin.geren.zhidian;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_transinfo extends ParentServerData {
    public DataBean data;

    public static void load(HttpUiCallBack<Data_personal_transinfo> listener) {
        HttpToolAx.urlBase("personal/transinfo").get().send(Data_personal_transinfo.class, listener);
    }

    public static class DataBean {

        public double remain;
        /**
         * This is a fraction: the screen multiplies it by 100 for display and by the entered
         * amount for the fee.
         */
        public double swalletFee;// 手续费
        public String proportion;
    }
}
