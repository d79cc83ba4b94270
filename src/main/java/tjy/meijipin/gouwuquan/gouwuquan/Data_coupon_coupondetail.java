/*
 * Models one paged response shape that four list requests share: coupon details, coupon transfer
 * details, ordinary discount details filtered by type, and group discount details. Each loader
 * issues a GET to its own path with page number and size and delivers a Data_coupon_coupondetail
 * to the callback, so callers read the same data.resultList rows whichever endpoint filled them.
 */
package tjy.meijipin.gouwuquan.gouwuquan;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 购物券明细
 */
public class Data_coupon_coupondetail extends ParentServerData {

    /**
     * Filled from the response; the list fragments read currPage and resultList from it to feed
     * their PageControl.
     */
    public DataBean data;

    // 购物券明细
    public static void load(int pageNum , int pageSize , HttpUiCallBack<Data_coupon_coupondetail> uiCallBack){
        HttpToolAx.urlBase("coupon/coupondetail")
                .get()
                .setPageNum(pageNum).setPageSize(pageSize)
                .send(Data_coupon_coupondetail.class,uiCallBack);
    }

    // 购物券转账明细
    public static void loadTrans(int pageNum , int pageSize , HttpUiCallBack<Data_coupon_coupondetail> uiCallBack){
        HttpToolAx.urlBase("coupon/transdetails")
                .get()
                .setPageNum(pageNum).setPageSize(pageSize)
                .send(Data_coupon_coupondetail.class,uiCallBack);
    }

    // 优惠券普通明细
    public static void loadYouHuiQuanPuTong(int pageNum , int pageSize , int type , HttpUiCallBack<Data_coupon_coupondetail> uiCallBack){
        // The type argument is passed straight through as a query parameter to narrow the discount
        // detail list.
        HttpToolAx.urlBase("discount/discountdetail")
                .get()
                .setPageNum(pageNum).setPageSize(pageSize)
                .addQueryParams("type",type)
                .send(Data_coupon_coupondetail.class,uiCallBack);
    }

    // 优惠券拼团明细
    public static void loadYouHuiQuanPinTuanMingXi(int pageNum , int pageSize , HttpUiCallBack<Data_coupon_coupondetail> uiCallBack){
        HttpToolAx.urlBase("group/groupdiscountdetail")
                .get()
                .setPageNum(pageNum).setPageSize(pageSize)
                .send(Data_coupon_coupondetail.class,uiCallBack);
    }




    /**
     * Page metadata plus the rows of the requested page; currPage and resultList are what the
     * fragments hand back to PageControl together.
     */
    public static class DataBean {

        public int currPage;
        public int pageSize;
        public int totalRecord;
        public int totalPage;
        public List<ResultListBean> resultList;

        /**
         * amount is signed, and the list screens print a plus before zero or positive values, e.g.
         * 3 becomes +3 and -2 stays -2; remain is shown as the coupon balance.
         */
        public static class ResultListBean {

            public int uuid;
            public String id;
            public String time;
            public int type;
            public int amount;
            public int remain;
            public String remark;
            public String spare;
            public String typeName;
            public double facevalue;
        }
    }
}
