/*
 * Fetches one page of lading-coupon detail records with a GET to coupon/ladingdetail and parses
 * the reply into the same data shape as the coupon detail response.
 */
package tjy.meijipin.gouwuquan.tihuoquan;

import tjy.meijipin.gouwuquan.gouwuquan.Data_coupon_coupondetail;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_coupon_ladingdetail extends ParentServerData {

    public Data_coupon_coupondetail.DataBean data;

    /**
     * pageNum and pageSize are passed to the request unchanged, and the parsed object goes
     * straight to the caller's callback.
     */
    public static void load(int pageNum, int pageSize, HttpUiCallBack<Data_coupon_ladingdetail> httpUiCallBack) {
        HttpToolAx
                .urlBase("coupon/ladingdetail")
                .get()

                .setPageNum(pageNum)
                .setPageSize(pageSize)

                .send(Data_coupon_ladingdetail.class, httpUiCallBack);

    }


}
