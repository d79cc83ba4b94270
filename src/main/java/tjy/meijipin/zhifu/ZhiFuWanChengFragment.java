/*
 * Shows the general payment-completion screen. initData reads the order data and type, then calls
 * initViews to build the summary text and button actions, and initList to fill a two-column goods
 * grid. It then broadcasts action_zhifu_wancheng and queries the payment state by type and
 * orderPay.serial, replacing the status text with the server message when the reply is valid.
 * byData is the entry point and hands store orders with a pay-store serial to
 * ZhiFuWanChengBianLiDianXianXiaFragment instead.
 */
package tjy.meijipin.zhifu;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import tjy.meijipin.MainActivity;
import tjy.meijipin.geren.dingdan.OrderTypeEnum;
import tjy.meijipin.geren.dingdan.WoDeDingDanFragment;
import tjy.meijipin.shouye.ShouYeChildFragment;
import tjy.zhugechao.R;
import tjy.zhugechao.chengduishang.ChangDuiShangDingDanMingXiListFragment;
import tjy.zhugechao.pingtuan.WoDeDingDanPinTuanFragment;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;

/**
 * 支付完成页面
 */

public class ZhiFuWanChengFragment extends ParentFragment {
    KKSimpleRecycleView recycler_view;
    Data_order_pay data_order_pay;
    TextView tv_zhifu_wancheng_state;
    int type;
    TextView btn_jixu_gouwu, btn_chakan_dingdan, btn_fanhui_shouye;
    View vg_jixu_gouwu;
    /**
     * Action name sent by initData each time this screen initialises, so other components can
     * react to a finished payment.
     */
    public static String action_zhifu_wancheng = "action_zhifu_wancheng";


    @Override
    public void initData() {
        data_order_pay = (Data_order_pay) getArgument("data_order_pay", new Data_order_pay());
        // Keeps the field's current value, 0 on a new instance, when no "type" argument was
        // passed.
        type = (int) getArgument("type",type);
        titleTool.setTitle("支付信息");
        initViews();
        initList();
        // Sent before the state query starts, so the broadcast does not depend on the query
        // succeeding.
        BroadcastReceiverTool.sendAction(action_zhifu_wancheng);
        Data_third_queryorderstate.load(type, data_order_pay.data.orderPay.serial, new HttpUiCallBack<Data_third_queryorderstate>() {
            @Override
            public void onSuccess(Data_third_queryorderstate data) {
                // Only a valid reply overwrites the status text; otherwise the layout text or the
                // group-buy message set in initViews remains.
                if (data.isDataOk()) {
                    setTextView(tv_zhifu_wancheng_state, data.data.msg);
                }
            }
        });
    }

    public void initViews() {
        StringBuffer xinxi = new StringBuffer();
        // Builds one line per item, e.g. "订单号：<showOrderSerial>\n付款金额：<formatted total>\n", then
        // extra lines for orderType 100.
        xinxi.append("订单号：" + data_order_pay.data.orderPay.showOrderSerial + "\n");
        xinxi.append("付款金额：" + Common.getPrice(data_order_pay.data.orderPay.total)+"\n");
        // Sets a waiting message for orderType 1; the asynchronous state query may replace it
        // later.
        if(data_order_pay.data.orderPay.orderType == 1) {
            UiTool.setTextView(parent, R.id.tv_zhifu_wancheng_state,"付款成功! 正在为您拼团\n请等待惊喜开启...");
        }
        // orderType 100 adds the exchangeIntegral and targetPhone lines, hides the
        // continue-shopping group, and points "view order" to
        // ChangDuiShangDingDanMingXiListFragment instead of an order list.
        if (data_order_pay.data.orderPay.orderType == 100) {
            xinxi.append("积分金额：" + data_order_pay.data.orderPay.exchangeIntegral + "\n");
            xinxi.append("手机号："+data_order_pay.data.orderPay.targetPhone);
            vg_jixu_gouwu.setVisibility(View.GONE);
            btn_chakan_dingdan.setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View view) {
                    new ChangDuiShangDingDanMingXiListFragment().go();
                    // Closes the hosting activity once the list screen has been opened.
                    getActivity().finish();
                }
            });
        } else {
            btn_chakan_dingdan.setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View view) {
                    // Checks run in order: a store order wins even if orderType is 1, then
                    // group-buy orders, then the normal order list, each opened with 0 as its
                    // second argument.
                    if(data_order_pay.data.orderPay.isBianLiDian()){
                        WoDeDingDanFragment.byData(OrderTypeEnum.BianLiDianOrder,0).go();
                    }else if(data_order_pay.data.orderPay.orderType == 1){
                        WoDeDingDanPinTuanFragment.byData(0).go();
                    }else {
                        WoDeDingDanFragment.byData(OrderTypeEnum.normalOrder,0).go();
                    }
                    getActivity().finish();
                }
            });
        }
        setTextView(parent, R.id.tv_zhifu_wancheng_dingdan_xinxi, xinxi);
        btn_jixu_gouwu.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                getActivity().finish();
            }
        });
        btn_fanhui_shouye.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                MainActivity.goShouYe();
            }
        });
    }

    /**
     * Shows the order's goods in a two-column grid.
     */
    public void initList() {
        // With no goods entries, the recycler's parent container is hidden, so no empty grid or
        // header remains.
        if (CollectionsTool.NotEmptyList(data_order_pay.data.goodes)) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            recycler_view.setLayoutManager(gridLayoutManager);
            // Applies the home page's product-list setup before setData, so items render like the
            // home grid.
            ShouYeChildFragment.initShangPinRecycle(recycler_view,0);
            recycler_view.setData(data_order_pay.data.goodes, R.layout.shouye_shangpin_item, new KKSimpleRecycleView.KKRecycleAdapter() {
                @Override
                public void initData(int position, int type, View view) {
                    super.initData(position, type, view);
                    // Each cell is bound by the shared home-page item binder using the goods entry
                    // at the same position.
                    ShouYeChildFragment.initShangPinItem(position,view, data_order_pay.data.goodes.get(position));
                }
            });
        } else {
            UiTool.getParentView(recycler_view).setVisibility(View.GONE);
        }
    }

    public static ParentFragment byData(int type, Data_order_pay data_order_pay) {
        ParentFragment parent = new ZhiFuWanChengFragment();
        // A non-empty payStoreSerial switches to the offline store screen; both screens read the
        // same bundle keys, so the arguments below fit either one.
        if (StringTool.notEmpty(data_order_pay.data.orderPay.payStoreSerial)) {
            parent = new ZhiFuWanChengBianLiDianXianXiaFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_order_pay", data_order_pay);
        bundle.putInt("type", type);
        parent.setArguments(bundle);
        return parent;
    }

    @Override
    public int initContentViewId() {
        return R.layout.zhifu_wancheng;
    }


}
