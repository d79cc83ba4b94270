package tjy.meijipin.geren.qianbao.yue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

/**
 * One tab of a wallet screen: the paged records of the wallet endpoint method, filtered by type.
 */
public class MingXiFragment extends ParentFragment {

    public KKRefreshLayout KK_refresh;
    public KKSimpleRecycleView recycler_view;

    public String method = "";
    public String type = "0";

    public PageControl<Data_personal_cwalletlist.DataBean.DetailsBean.ResultListBean> pageControl = new PageControl<>();

    /**
     * Sent by refresh(method, type) with "method|type" as data. The matching list reloads, and the
     * balance headers bound to it reload their balance.
     */
    public static String action_refresh_mingxi = "action_refresh_mingxi";

    @Override
    public int initContentViewId() {
        return R.layout.qianbao_mingxi_list;
    }

    @Override
    public void initData() {
        method = "" + getArgument("method", "");
        type = "" + getArgument("type", "0");

        KK_refresh.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int page) {
                loadData(page);
            }
        });

        BroadcastReceiverTool.bindAction(getActivity(), new BroadcastReceiverTool.BroadCastWork() {
            @Override
            public void run() {
                // Other lists share the action; only the one with the same method and type reloads.
                if (getKey(method, type).equals(getData())) {
                    KK_refresh.autoRefresh();
                }
            }
        }, action_refresh_mingxi);
    }

    public void loadData(int page) {
        Data_personal_cwalletlist.load(method, type, page, pageControl.getPageSize(), new HttpUiCallBack<Data_personal_cwalletlist>() {
            @Override
            public void onSuccess(Data_personal_cwalletlist data) {
                // Stopped before the check, so a failed reply also ends the spinner.
                KK_refresh.stopRefresh(pageControl);
                if (data.isDataOkAndToast() && data.data.details != null) {
                    pageControl.setCurrPageNum(data.data.details.currPage, data.data.details.resultList);
                    initList(pageControl.getAllDatas());
                }
            }
        });
    }

    public void initList(final List<Data_personal_cwalletlist.DataBean.DetailsBean.ResultListBean> allDatas) {
        recycler_view.setData(allDatas, R.layout.qianbao_mingxi_list_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int viewType, View itemView) {
                super.initData(position, viewType, itemView);
                initItem(itemView, allDatas.get(position));
            }
        });
    }

    /**
     * A non-negative amount gets a "+": 5 shows "+5", -3 shows "-3".
     */
    public void initItem(View itemView, Data_personal_cwalletlist.DataBean.DetailsBean.ResultListBean bean) {
        setTextView(itemView, R.id.tv_mingxi_typename, bean.typeName);
        setTextView(itemView, R.id.tv_mingxi_time, bean.time);
        setTextView(itemView, R.id.tv_mingxi_amount, (bean.amount >= 0 ? "+" : "") + Common.getPrice2(bean.amount));
        setTextView(itemView, R.id.tv_mingxi_remain, StringTool.isEmpty(bean.remain) ? "" : "余额 " + Common.getPrice2(bean.remain));
        TextView tv_mingxi_state = itemView.findViewById(R.id.tv_mingxi_state);
        tv_mingxi_state.setVisibility(View.GONE);
    }

    static String getKey(String method, String type) {
        return method + "|" + type;
    }

    /**
     * Reloads the open list of method and type, and the balance shown above any wallet list.
     */
    public static void refresh(String method, String type) {
        BroadcastReceiverTool.sendAction(action_refresh_mingxi, getKey(method, type));
    }

    public static ParentFragment byData(String method, int type) {
        return byData(method, "" + type);
    }

    public static ParentFragment byData(String method, String type) {
        return byData(new MingXiFragment(), method, type);
    }

    static ParentFragment byData(MingXiFragment fragment, String method, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("method", method);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
