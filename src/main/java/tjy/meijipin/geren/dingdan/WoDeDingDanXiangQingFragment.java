/*
 * Shows one order and keeps it current. initData takes the order type and either a serial or a
 * whole OrderBean from the arguments. A bean is drawn at once and its serial is used for loadData,
 * which redraws from the server's copy on an OK reply. initViews looks each view up in the
 * fragment's layout and fills a part only when its views are found. refreshOrderState and
 * bindRefreshOrder carry the order-changed action: any screen bound with bindRefreshOrder runs its
 * Runnable when the action arrives, and this screen binds its own loadData to it.
 */
package tjy.meijipin.geren.dingdan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.KKSimpleRecycleView;

/**
 * Order detail: state and buttons, address, goods, amounts and times. It also carries the
 * "orders changed" broadcast that the order screens reload on.
 */
public class WoDeDingDanXiangQingFragment extends ParentFragment {

    /**
     * Null when the screen is opened through byData(String). It is handed as it is to
     * Data_order_detail.load and OrderControl.
     */
    public OrderTypeEnum orderTypeEnum;
    public String orderSerial = "";

    @Override
    public int initContentViewId() {
        return R.layout.wode_dingdan_xiangqing_normal;
    }

    @Override
    public void initData() {
        titleTool.setTitle("订单详情");
        orderTypeEnum = getArgument("orderTypeEnum", null);
        orderSerial = "" + getArgument("orderSerial", "");
        // An order passed in is shown at once; the load below brings it up to date.
        Data_order_detail.OrderBean orderBean = getArgument("orderBean", null);
        // When a bean is passed, its serial replaces orderSerial; the bean form of byData sets no
        // orderSerial argument.
        if (orderBean != null) {
            orderSerial = orderBean.serial;
            initViews(orderBean);
        }
        // Runs in both cases, so a bean drawn from the arguments is redrawn once the server's
        // version arrives.
        loadData();
    }

    public void loadData() {
        Data_order_detail.load(orderTypeEnum, orderSerial, new HttpUiCallBack<Data_order_detail>() {
            @Override
            public void onSuccess(Data_order_detail data) {
                if (data.isDataOkAndToast() && data.data != null) {
                    initViews(data.data);
                }
            }
        });
    }

    /**
     * Subclasses bring their own layout, so each part is filled only when its views are there.
     */
    public void initViews(Data_order_detail.OrderBean orderBean) {
        // These views are looked up in parent, so ids missing from a subclass layout come back
        // null and are checked below.
        TextView tv_dingdan_zhuangtai = parent.findViewById(R.id.tv_dingdan_zhuangtai);
        TextView btn_dingdan_left = parent.findViewById(R.id.btn_dingdan_left);
        TextView btn_dingdan_right = parent.findViewById(R.id.btn_dingdan_right);
        TextView btn_dingdan_wuliu = parent.findViewById(R.id.btn_dingdan_wuliu);
        OrderControl orderControl = new OrderControl(orderBean, orderTypeEnum);
        // initOrderControl takes all four views at once, so state and buttons are set up only when
        // every one of them is present.
        if (tv_dingdan_zhuangtai != null && btn_dingdan_left != null && btn_dingdan_right != null && btn_dingdan_wuliu != null) {
            orderControl.initOrderControl(tv_dingdan_zhuangtai, btn_dingdan_left, btn_dingdan_right, btn_dingdan_wuliu);
            View vg_dingdan_btns = parent.findViewById(R.id.vg_dingdan_btns);
            if (vg_dingdan_btns != null) {
                vg_dingdan_btns.setVisibility(orderControl.hasShowBtn() ? View.VISIBLE : View.GONE);
            }
        }
        KKSimpleRecycleView recycler_view_dingdan_shangpin = parent.findViewById(R.id.recycler_view_dingdan_shangpin);
        if (recycler_view_dingdan_shangpin != null) {
            // false here, where the list rows pass true for the same goods list.
            orderControl.initShangPinList(false, recycler_view_dingdan_shangpin);
        }

        View vg_dingdan_dizhi = parent.findViewById(R.id.vg_dingdan_dizhi);
        if (vg_dingdan_dizhi != null) {
            // Store pickups have no delivery address.
            vg_dingdan_dizhi.setVisibility(StringTool.isEmpty(orderBean.addressName) ? View.GONE : View.VISIBLE);
        }
        setTextView(parent, R.id.tv_dingdan_shouhuoren, orderBean.addressName);
        setTextView(parent, R.id.tv_dingdan_dianhua, orderBean.addressPhone);
        // The four address parts are joined with no separator, in the order province, city, area,
        // address.
        setTextView(parent, R.id.tv_dingdan_dizhi, StringTool.getNotNullText(orderBean.addressProvince) + StringTool.getNotNullText(orderBean.addressCity)
                + StringTool.getNotNullText(orderBean.addressArea) + StringTool.getNotNullText(orderBean.addressAddress));
        setTextView(parent, R.id.tv_dingdan_yunfei, Common.getPrice2RMB(orderBean.freight));
        // The total comes from getAllMonry, the same figure the list row shows after "合计".
        setTextView(parent, R.id.tv_dingdan_heji, Common.getPrice2RMB(orderBean.getAllMonry()));
        setTextView(parent, R.id.tv_dingdan_bianhao, orderBean.serial);
        setTextView(parent, R.id.tv_dingdan_shijian, orderBean.time);
    }

    /**
     * Reloads this order whenever any order changes.
     */
    @Override
    public void initListener() {
        bindRefreshOrder(this, new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
    }

    /**
     * Both the sender and every receiver read this one field, so they always match on the same
     * action name.
     */
    public static String action_refresh_order = "action_refresh_order";

    /**
     * Tells every screen bound with bindRefreshOrder that an order changed.
     */
    public static void refreshOrderState() {
        // Called after an order changes, so the lists, the tab badges and this detail screen
        // reload.
        BroadcastReceiverTool.sendAction(action_refresh_order);
    }

    /**
     * Runs onRefresh on every refreshOrderState while the fragment's activity lives.
     */
    public static void bindRefreshOrder(Fragment fragment, final Runnable onRefresh) {
        // The receiver is bound to the fragment's activity, not to the fragment itself, so
        // getActivity must already return the activity when this is called.
        BroadcastReceiverTool.bindAction(fragment.getActivity(), new BroadcastReceiverTool.BroadCastWork() {
            @Override
            public void run() {
                onRefresh.run();
            }
        }, action_refresh_order);
    }

    /**
     * Opens by serial alone, with no order type.
     */
    public static ParentFragment byData(String orderSerial) {
        return byData(null, orderSerial);
    }

    public static ParentFragment byData(OrderTypeEnum orderTypeEnum, String orderSerial) {
        ParentFragment fragment = new WoDeDingDanXiangQingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderTypeEnum", orderTypeEnum);
        bundle.putString("orderSerial", orderSerial);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passing the whole bean lets initData draw it before the load; the serial for the load is
     * read from it.
     */
    public static ParentFragment byData(OrderTypeEnum orderTypeEnum, Data_order_detail.OrderBean orderBean) {
        ParentFragment fragment = new WoDeDingDanXiangQingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderTypeEnum", orderTypeEnum);
        bundle.putSerializable("orderBean", orderBean);
        fragment.setArguments(bundle);
        return fragment;
    }
}
