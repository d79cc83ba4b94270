/*
 * Shows the ordinary coupon records by reusing the parent record list; only initData changes.
 * Refresh and load-more fetch each page from the ordinary discount detail request, and a good
 * reply is merged into pageControl. The collected rows are then handed to initList.
 */
package tjy.meijipin.youhuiquan.youhuiquan_putong;

import tjy.meijipin.gouwuquan.gouwuquan.Data_coupon_coupondetail;
import tjy.meijipin.gouwuquan.gouwuquan.GouWuQuanMingXiListFragment;

import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;

/**
 * Ordinary coupon records: the coupon record list fed from the discount detail endpoint, all
 * types (type 0).
 */
public class YouHuiQuanPuTongJiLuFragment extends GouWuQuanMingXiListFragment {

    @Override
    public void initData() {
        titleTool.setTitle("优惠券记录");
        KK_refresh.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int page) {
                Data_coupon_coupondetail.loadYouHuiQuanPuTong(page, pageControl.getPageSize(), 0, new HttpUiCallBack<Data_coupon_coupondetail>() {
                    @Override
                    public void onSuccess(Data_coupon_coupondetail data) {
                        // Refreshing is stopped first, so it ends even when isDataOkAndToast
                        // rejects the reply.
                        KK_refresh.stopRefresh(pageControl);
                        if (data.isDataOkAndToast()) {
                            // setCurrPageNum keeps the rows of every loaded page, so initList
                            // redraws the full list rather than only the new page.
                            pageControl.setCurrPageNum(data.data.currPage, data.data.resultList);
                            initList(pageControl.getAllDatas());
                        }
                    }
                });
            }
        });
    }
}
