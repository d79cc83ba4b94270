/*
 * Shows the coupon detail ledger as a pull-to-refresh, paged list. Each page is fetched through
 * Data_coupon_coupondetail.load and accumulated in PageControl, and initList then rebinds the
 * whole accumulated list. Each row shows type, face value, signed amount, remaining balance and
 * time in the shared record item layout.
 */
package tjy.meijipin.gouwuquan.gouwuquan;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.gouwuquan.MingXiItem;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

public class GouWuQuanMingXiListFragment extends ParentFragment {
    /**
     * Public and not assigned in this class; both must be set before initData dereferences them.
     */
    public KKRefreshLayout KK_refresh;
    public KKSimpleRecycleView recycler_view;

    public PageControl<Data_coupon_coupondetail.DataBean.ResultListBean> pageControl = new PageControl<>();
    @Override
    public void initData() {
        titleTool.hideTitle(false);
        KK_refresh.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int page) {
                // 购物券明细
                Data_coupon_coupondetail.load(page, pageControl.getPageSize(), new HttpUiCallBack<Data_coupon_coupondetail> (){
                    @Override
                    public void onSuccess(Data_coupon_coupondetail data) {
                        // Stopped before the data check, so a rejected page still ends the
                        // refresh.
                        KK_refresh.stopRefresh(pageControl);
                        if(data.isDataOkAndToast()){
                            pageControl.setCurrPageNum(data.data.currPage,data.data.resultList);
                            initList(pageControl.getAllDatas());
                        }
                    }
                });
            }
        });
    }

    /**
     * Sets the adapter again with the full list each time a page arrives, instead of appending to
     * it.
     */
    public void initList(final List<Data_coupon_coupondetail.DataBean.ResultListBean> allDatas) {
        recycler_view.setDividerNormal(10);
        recycler_view.setData(allDatas, R.layout.gouwuquan_jilu_list_item, new KKSimpleRecycleView.KKRecycleAdapter(){
            @Override
            public void initData(int position, int itemType, View item) {
                super.initData(position, itemType, item);

                Data_coupon_coupondetail.DataBean.ResultListBean bean = allDatas.get(position);
                List<MingXiItem> items = new ArrayList<>();
                MingXiItem.addItem(items,"类型",bean.typeName,0);
                MingXiItem.addItem(items,"面值", Common.getPrice2RMB(bean.facevalue),0);
                // Zero and positive amounts get an explicit plus sign, e.g. 5 shows +5张 and -3
                // shows -3张; the conditional yields either a String or an int, and both
                // concatenate the same way.
                MingXiItem.addItem(items,"数量",(bean.amount>=0?"+"+bean.amount:bean.amount)+"张",0);
                MingXiItem.addItem(items,"购物券余额",bean.remain+" 张",0);
                MingXiItem.addItem(items,"时间",bean.time,0);

                MingXiItem.addItems(item,items);
            }
        });
    }


    @Override
    public int initContentViewId() {
        return R.layout.gouwuquan_jilu_list;
    }

    @Override
    public void initListener() {

    }
}
