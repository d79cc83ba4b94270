/*
 * Shows a paged, pull-to-refresh list of super coupon records. KK_refresh asks for each page
 * through loadPageData, Data_superdiscount_superdiscountdetail fetches it, and pageControl merges
 * it with earlier pages. initList then rebinds the whole merged list through ChaoJiQuanTool. Row
 * actions that change a coupon re-trigger the refresh layout through the Runnable passed to
 * initList.
 */
package tjy.meijipin.youhuiquan.youhuiquan_chaoji;

import java.util.List;

import tjy.meijipin.gouwuquan.Data_coupon_index;
import tjy.meijipin.youhuiquan.Data_superdiscount_cancel;
import tjy.meijipin.zhifu.ZhiFuCommon;
import tjy.zhugechao.R;

import dortaro.parent.ParentActivity;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

/**
 * 列表,撤销超级拼单
 */
public class YouHuiQuanChaojiJiLuFragment extends ParentFragment {
    KKRefreshLayout KK_refresh;
    KKSimpleRecycleView recycler_view;
    /**
     * Accumulates loaded pages. getAllDatas returns the merged rows that initList binds, and
     * getPageSize supplies the page size sent with each request.
     */
    PageControl<Data_coupon_index.DataBean.SuperCouponsBean> pageControl = new PageControl<>();


    @Override
    public int initContentViewId() {
        return R.layout.gouwuquan_chaoji_jilu;
    }

    @Override
    public void initData() {
        titleTool.setTitle("超级优惠券明细");
        KK_refresh.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int pageNum) {
                Data_superdiscount_superdiscountdetail.load(pageNum,pageControl.getPageSize(),new HttpUiCallBack<Data_superdiscount_superdiscountdetail>() {
                    @Override
                    public void onSuccess(Data_superdiscount_superdiscountdetail data) {
                        // Refresh stops before the result is checked, so the spinner ends even
                        // when isDataOkAndToast fails and the list keeps its previous rows.
                        KK_refresh.stopRefresh(pageControl);
                        if(data.isDataOkAndToast()){
                            // The server's currPage tells pageControl where resultList belongs
                            // among earlier pages before the full list is rebound.
                            pageControl.setCurrPageNum(data.data.currPage, data.data.resultList);
                            initList(recycler_view, pageControl.getAllDatas(), new Runnable() {
                                @Override
                                public void run() {
                                    // Row actions call this after success, so the list reloads
                                    // through this same loadPageData path.
                                    KK_refresh.autoRefresh();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * 初始化列表
     */
    public static void initList(KKSimpleRecycleView recycle, final List<Data_coupon_index.DataBean.SuperCouponsBean> list,final Runnable refresh) {
        // Binds the same row layout as ChaoJiQuanTool.initChaoJiGouWuQuanList but routes the
        // actions to ZhiFuCommon.YouHuiQuanZhiFu and cancels through Data_superdiscount_cancel.
        ChaoJiQuanTool.initChaoJiQuanList(recycle, list, refresh, new ChaoJiQuanTool.ChaoJiQuanControl() {
            @Override
            public void onFenJieClick(Data_coupon_index.DataBean.SuperCouponsBean bean, Runnable refresh) {
                ZhiFuCommon.YouHuiQuanZhiFu.showFenJieChaoJiQuan(bean, refresh);
            }

            @Override
            public void onChuShouClick(Data_coupon_index.DataBean.SuperCouponsBean bean, Runnable refresh) {
                ZhiFuCommon.YouHuiQuanZhiFu.showChuShouYouHuiQuanChaoJiZhiFu(bean, refresh);
            }

            @Override
            public void onCheXiaoClick(Data_coupon_index.DataBean.SuperCouponsBean bean, final Runnable refresh) {
                Data_superdiscount_cancel.load(bean.serial, new HttpUiCallBack<Data_superdiscount_cancel>() {
                    @Override
                    public void onSuccess(Data_superdiscount_cancel data) {
                        // Closes the waiting dialog that initChaoJiQuanList opened before calling
                        // here. refresh then runs only after a successful, data-ok response.
                        ParentActivity.hideWaitingDialogStac();
                        if (data.isDataOkAndToast()) {
                            CommonTool.showToast("撤销成功");
                            if (refresh != null) refresh.run();
                        }
                    }
                });
            }
        });

    }

    /**
     * Nothing is registered here because row clicks are attached during binding in ChaoJiQuanTool.
     */
    @Override
    public void initListener() {

    }


}
