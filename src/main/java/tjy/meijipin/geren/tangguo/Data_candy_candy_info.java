/*
 * Maps the candy account reply from candy/candy/info, requested with get(). It holds the member's
 * candy balances, how many claimable portions exist, and the value of each portion.
 */
package tjy.meijipin.geren.tangguo;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_candy_candy_info extends ParentServerData {
    public DataBean data;

    public static void load(HttpUiCallBack<Data_candy_candy_info> callBack) {
        HttpToolAx.urlBase("candy/candy/info").get().send(Data_candy_candy_info.class, callBack);
    }

    public static class DataBean {

        public MemberCandyBean memberCandy;
        /**
         * part is a double, but the candy screen uses it as a loop bound, so a fractional count
         * such as 2.5 yields three bubbles.
         */
        public double part;
        public double partAmount;

        public static class MemberCandyBean {

            public String id;
            public int uuid;
            public String address;
            public double total;
            public double release;
            public double remain;
            public double lock;
        }
    }
}
