/*
 * Loads one order list page by page and draws each order through OrderControl. initData reads the
 * order type and state from the arguments and binds the refresh layout to pageControl, so each
 * page request goes to loadData. It also subscribes to the order-changed broadcast. loadData stops
 * the refresh indicator and, on an OK reply, hands the page to pageControl. initList then rebinds
 * the whole list held so far.
 */
package tjy.meijipin.geren.dingdan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

/**
 * Paged orders of one type in one state. It is a tab of the order screens; state 5 (after-sale)
 * also opens alone, with its own title.
 */
public class WoDeDingDanListFragment extends ParentFragment {

    KKRefreshLayout KK_refresh;
    KKSimpleRecycleView recycler_view;

    OrderTypeEnum orderTypeEnum = OrderTypeEnum.normalOrder;
    int state;

    /**
     * Holds every page loaded so far; its page size is what loadData asks the server for.
     */
    PageControl<Data_order_detail.OrderBean> pageControl = new PageControl<>();

    @Override
    public int initContentViewId() {
        return R.layout.wode_dingdan_list_normal;
    }

    @Override
    public void initData() {
        orderTypeEnum = getArgument("orderTypeEnum", OrderTypeEnum.normalOrder);
        state = getArgument("state", 0);
        // Inside the tabbed order screen the title bar is hidden; only the after-sale list sets a
        // title of its own.
        if (state == 5) {
            titleTool.setTitle("售后服务");
        } else {
            titleTool.hideTitle(false);
        }

        recycler_view.setDividerNormal(10);
        KK_refresh.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int page) {
                loadData(page);
            }
        });
        // A cancel, payment or receipt anywhere reloads every open list.
        WoDeDingDanXiangQingFragment.bindRefreshOrder(this, new Runnable() {
            @Override
            public void run() {
                KK_refresh.autoRefresh();
            }
        });
    }

    public void loadData(int page) {
        Data_order_list.load(orderTypeEnum, state, page, pageControl.getPageSize(), new HttpUiCallBack<Data_order_list>() {
            @Override
            public void onSuccess(Data_order_list data) {
                // Stopped before the OK check, so the indicator also ends after a failed reply.
                KK_refresh.stopRefresh(pageControl);
                if (data.isDataOkAndToast()) {
                    // pageControl gets the server's currPage together with that page's rows.
                    // initList is then given getAllDatas, which is every row held so far, not just
                    // this page.
                    pageControl.setCurrPageNum(data.data.currPage, data.data.resultList);
                    initList(pageControl.getAllDatas());
                }
            }
        });
    }

    public void initList(final List<Data_order_detail.OrderBean> allDatas) {
        recycler_view.setData(allDatas, R.layout.wode_dingdan_list_normal_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int viewType, View itemView) {
                super.initData(position, viewType, itemView);
                final Data_order_detail.OrderBean orderBean = allDatas.get(position);
                // A new OrderControl is built per bound row. It sets the state text and the left,
                // right and logistics buttons for this order and type.
                OrderControl orderControl = new OrderControl(orderBean, orderTypeEnum);
                orderControl.initOrderControl((TextView) itemView.findViewById(R.id.tv_dingdan_zhuangtai),
                        (TextView) itemView.findViewById(R.id.btn_dingdan_left),
                        (TextView) itemView.findViewById(R.id.btn_dingdan_right),
                        (TextView) itemView.findViewById(R.id.btn_dingdan_wuliu));
                // The button row is hidden when OrderControl shows none of its buttons for this
                // order.
                itemView.findViewById(R.id.vg_dingdan_btns).setVisibility(orderControl.hasShowBtn() ? View.VISIBLE : View.GONE);
                setTextView(itemView, R.id.tv_dingdan_bianhao, "订单号：" + orderBean.serial);
                setTextView(itemView, R.id.tv_dingdan_heji, "共" + orderBean.quantity + "件 合计：" + Common.getPrice2RMB(orderBean.getAllMonry()));
                // Fills the row's goods list; the detail screen calls the same method with false.
                orderControl.initShangPinList(true, (KKSimpleRecycleView) itemView.findViewById(R.id.recycler_view_dingdan_shangpin));
                itemView.setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View v) {
                        // The row's bean is passed on, so the detail screen can draw it before its
                        // own load returns.
                        WoDeDingDanXiangQingFragment.byData(orderTypeEnum, orderBean).go();
                    }
                });
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * state is the server's searchState: 0 all, 1 to 4 the tabs, 5 after-sale.
     */
    public static ParentFragment byData(OrderTypeEnum orderTypeEnum, int state) {
        ParentFragment fragment = new WoDeDingDanListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderTypeEnum", orderTypeEnum);
        bundle.putInt("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }
}
