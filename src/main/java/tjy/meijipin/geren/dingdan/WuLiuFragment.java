/*
 * Shows the shipping trace for one order. initData reads the order bean passed by byData and
 * prints its carrier and waybill number at once. It then calls loadData, whose courier request, on
 * success, replaces the carrier with the server's name and hands the result to initViews.
 * initViews shows the delivery status and binds one row per trace entry. Rows are drawn so the
 * first entry is highlighted and the last one ends the timeline.
 */
package tjy.meijipin.geren.dingdan;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.KKSimpleRecycleView;

public class WuLiuFragment extends ParentFragment {
    Data_order_detail.OrderBean orderBean;
    KKSimpleRecycleView recycler_view;

    @Override
    public void initData() {
        titleTool.setTitle("物流跟踪");
        Common.setStatusBarAlpha(getActivity());
        // The fallback empty bean keeps the next two lines from dereferencing null when no
        // "orderBean" argument was supplied.
        orderBean = (Data_order_detail.OrderBean) getArgument("orderBean", new Data_order_detail.OrderBean());
        // This carrier text comes from the order and is only provisional; a successful courier
        // request overwrites it with the trace's own carrier name.
        setTextView(parent, R.id.tv_wuliu_gongsi, "承运公司：" + orderBean.logCompanyDesc);
        setTextView(parent, R.id.tv_wuliu_danhao, "运单号：" + orderBean.logOrder);
        loadData();
    }

    public void loadData() {
        Data_order_courier.load(orderBean, "", new HttpUiCallBack<Data_order_courier>() {
            @Override
            public void onSuccess(Data_order_courier data_order_courier) {
                // When the reply is not OK nothing below runs, so the screen keeps the order's
                // carrier and waybill and shows no status or rows.
                if (data_order_courier.isDataOkAndToast()) {
                    setTextView(parent, R.id.tv_wuliu_gongsi, "承运公司：" + data_order_courier.data.expName);
                    initViews(data_order_courier);
                }
            }
        });
    }

    public void initViews(Data_order_courier data_order_courier) {
        setTextView(parent, R.id.tv_wuliu_zhuangtai, "物流状态：" + data_order_courier.data.deliverystatus);
        // The list is captured as final so the adapter callback reads the same list object that
        // was handed to setData.
        final List<Data_order_courier.DataBean.ListBean> list = data_order_courier.data.list;
        recycler_view.setData(list, R.layout.wuliu_item, new KKSimpleRecycleView.KKRecycleAdapter() {

            @Override
            public void initData(int position, int index, View view) {
                super.initData(position, index, view);
                Data_order_courier.DataBean.ListBean bean = list.get(position);
                CompoundButton cb_wuliu = (CompoundButton) view.findViewById(R.id.cb_wuliu);
                TextView tv_wuliu_title = (TextView) view.findViewById(R.id.tv_wuliu_title);
                TextView tv_wuliu_time = (TextView) view.findViewById(R.id.tv_wuliu_time);
                setTextView(tv_wuliu_title, bean.status);
                setTextView(tv_wuliu_time, bean.time);

                View line_wuliu = view.findViewById(R.id.line_wuliu);
                View v_wuliu_top = view.findViewById(R.id.v_wuliu_top);
                View v_wuliu_bottom = view.findViewById(R.id.v_wuliu_bottom);
                // Both spacers are hidden first and shown again only by the branches below, so a
                // row view reused for another position keeps no spacer from its earlier binding.
                v_wuliu_top.setVisibility(View.GONE);
                v_wuliu_bottom.setVisibility(View.GONE);

                // Example with 3 entries: row 0 is checked, red and shows the top spacer; row 1 is
                // unchecked in the plain colour with the connecting line; row 2 is plain, hides
                // the line and shows the bottom spacer.
                if (position == 0) {
                    v_wuliu_top.setVisibility(View.VISIBLE);
                    cb_wuliu.setChecked(true);
                    UiTool.setTextColor(tv_wuliu_title, R.color.index_hongse);
                    UiTool.setTextColor(tv_wuliu_time, R.color.index_hongse);
                } else {
                    cb_wuliu.setChecked(false);
                    UiTool.setTextColor(tv_wuliu_title, R.color.tv_h3);
                    UiTool.setTextColor(tv_wuliu_time, R.color.tv_h3);
                }

                // With a single entry, position 0 is also the last, so that row gets the top
                // spacer, the bottom spacer and no connecting line.
                if (position == list.size() - 1) {
                    line_wuliu.setVisibility(View.GONE);
                    v_wuliu_bottom.setVisibility(View.VISIBLE);
                } else {
                    line_wuliu.setVisibility(View.VISIBLE);
                }

            }
        });

    }


    /**
     * Stores the bean as a Serializable under "orderBean", the same key initData reads back.
     */
    public static ParentFragment byData(Data_order_detail.OrderBean bean) {
        ParentFragment fragment = new WuLiuFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("orderBean", bean);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int initContentViewId() {
        return R.layout.wuliu;
    }

    @Override
    public void initListener() {

    }
}
