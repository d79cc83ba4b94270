/*
 * Response model for a GET to "coin/coininfo", which sends no parameters and returns a list of
 * Coin entries; load sends the request and hands the parsed object to the listener.
 */
package tjy.meijipin.shuzihuobi;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_coin_coininfo extends ParentServerData {

    public List<Coin> data;

    public static void load(HttpUiCallBack<Data_coin_coininfo> listener){
        HttpToolAx.urlBase("coin/coininfo").get().send(Data_coin_coininfo.class, listener);
    }

    /**
     * The wallet list reads coinIcon, code, remain and coinPriceCNY from each entry; remain is a
     * double and is formatted there for display.
     */
    public static class Coin{
        public String id;
        public String uuid;
        // 币种LOGO
        public String coinIcon;
        //用户币代码
        public String code;
        //币价：人民币：价格单位
        public String coinPriceCNY;
        //币价：美元：价格单位
        public String coinPrice;
        //剩余额度
        public double remain;
        //用户钱包地址
        public String address;
    }
}
