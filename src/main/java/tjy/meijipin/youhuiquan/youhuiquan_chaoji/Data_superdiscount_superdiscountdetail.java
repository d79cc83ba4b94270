/*
 * Fetches one page of super discount detail records with a GET request and exposes the parsed page
 * through data.
 */
package tjy.meijipin.youhuiquan.youhuiquan_chaoji;

import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.gouwuquan.Data_coupon_supercoupon;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_superdiscount_superdiscountdetail extends ParentServerData {

    /**
     * Holds the returned page; the fragment reads its currPage and resultList.
     */
    public Data_coupon_supercoupon.DataBean data;

    public static void load(int pageNum,int pageSize, HttpUiCallBack<Data_superdiscount_superdiscountdetail> callBack){
        // When no user is logged in, the method returns without sending anything, so callBack is
        // never reached.
        if(!Data_login.isLogin()) return;
        HttpToolAx.urlBase("superdiscount/superdiscountdetail").get().setPageNum(pageNum).setPageSize(pageSize)
                .send(Data_superdiscount_superdiscountdetail.class, callBack);
    }
}
