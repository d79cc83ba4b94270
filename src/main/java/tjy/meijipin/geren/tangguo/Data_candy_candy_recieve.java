/*
 * Sends a claim for one portion to candy/candy/recieve with get(), passing the portion value as
 * the partAmount query parameter. The reply carries updated balances in the same MemberCandyBean
 * shape that the info call uses.
 */
package tjy.meijipin.geren.tangguo;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 点糖果领取
 */
public class Data_candy_candy_recieve extends ParentServerData {
    public DataBean data;

    /**
     * @param partAmount 每份能量
     */
    public static void load(String partAmount, HttpUiCallBack<Data_candy_candy_recieve> callBack) {
        HttpToolAx.urlBase("candy/candy/recieve").get()
                .addQueryParams("partAmount", partAmount)
                .send(Data_candy_candy_recieve.class, callBack);
    }

    public static class DataBean {
        /**
         * Has the same type as the info reply, so TangGuoFragment.initTopViews can redraw the
         * header from either reply.
         */
        public Data_candy_candy_info.DataBean.MemberCandyBean memberCandy;

    }
}
