/*
 * Shows a paged, pull-to-refresh list of exchange order records, one card per record built from
 * label/value detail rows plus a colored status row. Pages come from
 * Data_monopoly_api_itegral_order_list, and each successful response is merged into pageControl,
 * which keeps the rows gathered so far. initList then rebinds the whole accumulated list. Opening
 * a new instance through go() first broadcasts action_close_chengduishang_mingxi, and any instance
 * that already registered for it in initData finishes its activity.
 */
package tjy.zhugechao.chengduishang;

import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.gouwuquan.MingXiItem;
import tjy.meijipin.zhifu.DingDanZhiFuChengDuiShangFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

public class ChangDuiShangDingDanMingXiListFragment extends ParentFragment {

    public KKRefreshLayout KK_refresh;
    public KKSimpleRecycleView recycler_view;
    /**
     * Holds the rows collected across loaded pages and supplies the page size sent with each
     * request.
     */
    public PageControl<Data_monopoly_api_itegral_order_list.DataBean.ResultListBean> pageControl = new PageControl<>();


    @Override
    public int initContentViewId() {
        return R.layout.gouwuquan_jilu_list;
    }

    @Override
    public void initData() {
        titleTool.setTitle("订单记录");

        // The refresh layout calls loadPageData with the page number to fetch, and the result is
        // fed back through pageControl.
        KK_refresh.bindLoadDataAndRefreshNotRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int pageNum) {
                Data_monopoly_api_itegral_order_list.load(pageNum, pageControl.getPageSize(), new HttpUiCallBack<Data_monopoly_api_itegral_order_list> (){
                    @Override
                    public void onSuccess(Data_monopoly_api_itegral_order_list data) {
                        // The refresh indicator is stopped before the data check, so it also stops
                        // when the server reports an error.
                        KK_refresh.stopRefresh(pageControl);
                        if(data.isDataOkAndToast()){
                            // Records the returned page number and its rows; getAllDatas then
                            // yields every row loaded so far, and the whole list is rebound.
                            pageControl.setCurrPageNum(data.data.currPage ,data.data.resultList);
                            initList(pageControl.getAllDatas());
                        }
                    }
                } );
            }
        });
        // Starts the first page load without waiting for a user pull.
        KK_refresh.autoRefresh();


        // Registered against the hosting activity, so a later closeOther call from another
        // instance finishes this screen.
        BroadcastReceiverTool.bindAction(getActivity(), new BroadcastReceiverTool.BroadCastWork() {
            @Override
            public void run() {
                getActivity().finish();
            }
        } ,action_close_chengduishang_mingxi);

    }

    @Override
    public void initListener() {

    }

    public void initList(final List<Data_monopoly_api_itegral_order_list.DataBean.ResultListBean> allDatas) {
        recycler_view.setDividerNormal(10);
        // The adapter is rebuilt with the full list on every page load, and pos indexes straight
        // into allDatas.
        recycler_view.setData(allDatas, R.layout.zc_chengduishang_dingdan_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int pos, int type, View view) {
                super.initData(pos, type, view);

                final Data_monopoly_api_itegral_order_list.DataBean.ResultListBean resultListBean = allDatas.get(pos);
                ArrayList<MingXiItem> mxItems = new ArrayList<>();

                // The first four rows pass 0 as the last argument, while only the status row below
                // receives a parsed color.
                MingXiItem.addItem(mxItems, "手机号", resultListBean.targetPhone, 0);
                MingXiItem.addItem(mxItems, "兑换金额", Common.getPrice(resultListBean.amount), 0);
                MingXiItem.addItem(mxItems, "积分金额", resultListBean.exchangIntegral, 0);
                MingXiItem.addItem(mxItems, "时间", resultListBean.time, 0);

                View line = view.findViewById(R.id.line_chengduishang);
                View tv_quzhifu = view.findViewById(R.id.tv_chengduishang_quzhifu);
                // Both views are hidden first because recycled item views can still be visible
                // from an earlier state 0 row.
                line.setVisibility(View.GONE);
                tv_quzhifu.setVisibility(View.GONE);
                String color = "#333333";
                // Only state 0 shows the pay button. For example, state 0 gives "#E2231A", state 1
                // gives "#FF7024", state -2 gives "#E2231A", and any other state keeps "#333333".
                if(resultListBean.state == 0){
                    color = "#E2231A";
                    line.setVisibility(View.VISIBLE);
                    tv_quzhifu.setVisibility(View.VISIBLE);
                    tv_quzhifu.setOnClickListener(new KKViewOnclickListener() {
                        @Override
                        public void onClickKK(View view) {
                            // The payment screen receives the record's paySerial with a fixed text
                            // prefix, not the order object itself.
                            new DingDanZhiFuChengDuiShangFragment().addArgument("承兑商"+resultListBean.paySerial).go();
                        }
                    });
                }
                String color1 = resultListBean.state == 1 ? "#FF7024" : color;
                String color2 = resultListBean.state == -2 ? "#E2231A" : color1;

                MingXiItem.addItem(mxItems, "状态", resultListBean.stateName, Color.parseColor(color2));

                MingXiItem.addItems(view, mxItems);
            }

        });
    }

    @Override
    public void go() {
        // The close broadcast goes out before this instance is shown, so existing list screens
        // close and only the new one stays open.
        closeOther();
        super.go();
    }


    /**
     * Shared by the sender in closeOther and the receiver bound in initData; both must use the
     * same string.
     */
    public static String action_close_chengduishang_mingxi = "action_close_chengduishang_mingxi";

    public static void closeOther() {
        BroadcastReceiverTool.sendAction(action_close_chengduishang_mingxi);
    }
}
