/*
 * Shows the coupon transfer history as a pull-to-refresh, paged list fed by
 * Data_coupon_coupondetail.loadTrans, reusing the row type and item layout of the detail list.
 * Pages accumulate in PageControl and initList rebinds everything loaded so far. Each row shows
 * the id, type, an account value formatted from remark, the signed amount and time, with the
 * status printed as success.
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

public class GouWuQuanZhuanZhangListFragment extends ParentFragment {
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
                // 购物券转账明细
                Data_coupon_coupondetail.loadTrans(page, pageControl.getPageSize(), new HttpUiCallBack<Data_coupon_coupondetail> (){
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

    public void initList(final List<Data_coupon_coupondetail.DataBean.ResultListBean> allDatas) {
        recycler_view.setDividerNormal(10);
        recycler_view.setData(allDatas, R.layout.gouwuquan_jilu_list_item, new KKSimpleRecycleView.KKRecycleAdapter(){

            @Override
            public void initData(int position, int itemType, View item) {
                super.initData(position, itemType, item);

                Data_coupon_coupondetail.DataBean.ResultListBean bean = allDatas.get(position);
                List<MingXiItem> items = new ArrayList<>();
                // The account and amount labels are built from typeName, so their wording changes
                // with each entry's type.
                MingXiItem.addItem(items,"订单号",bean.id,0);
                MingXiItem.addItem(items,"类型",bean.typeName,0);
                // The account shown is remark passed through Common.getPhone; the row has no
                // separate account field.
                MingXiItem.addItem(items,bean.typeName+"账户", Common.getPhone(bean.remark),0);
                // Same sign rule as the detail list but without a unit: 4 shows +4 and -4 shows
                // -4.
                MingXiItem.addItem(items,bean.typeName+"数量",(bean.amount>=0?"+"+bean.amount:bean.amount)+"",0);
                // Status is a fixed label; no field of the row is read for it.
                MingXiItem.addItem(items,"状态","成功",0);
                MingXiItem.addItem(items,"转账时间",bean.time,0);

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
