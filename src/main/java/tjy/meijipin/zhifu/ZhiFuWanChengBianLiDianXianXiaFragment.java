/*
 * Shows the payment-completion screen used when an order carries a pay-store serial
 * (ZhiFuWanChengFragment.byData routes here). initData reads the Data_order_pay from the arguments
 * and then calls initViews, so every view step below can rely on data_order_pay being set.
 * Depending on buyType, it shows either a pickup-done panel or a panel with a QR code. Both panels
 * get the order number and amount, and the button opens the order detail for a store order.
 */
package tjy.meijipin.zhifu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import tjy.meijipin.geren.dingdan.OrderTypeEnum;
import tjy.meijipin.geren.dingdan.WoDeDingDanXiangQingFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.QrCodeTool;
import utils.kkutils.parent.KKViewOnclickListener;

/**
 * 便利店 线下付款完成跳转
 */

public class ZhiFuWanChengBianLiDianXianXiaFragment extends ParentFragment {

    View vg_zhifu_bianlidian_xianxia_wancheng, vg_tihuo_wancheng;
    View btn_go_dingdanxiangqing_xianxia;
    Data_order_pay data_order_pay;

    @Override
    public void initData() {
        // Falls back to a new Data_order_pay when the argument is missing; initViews still
        // dereferences data.order and data.orderPay on it.
        data_order_pay = (Data_order_pay) getArgument("data_order_pay", new Data_order_pay());
        titleTool.setTitle("支付信息");
        initViews();
    }

    public void initViews() {
        // buyType 0 shows the pickup-done group and hides the QR group; any other value takes the
        // QR branch.
        if (data_order_pay.data.order.buyType == 0) {
            vg_tihuo_wancheng.setVisibility(View.VISIBLE);
            vg_zhifu_bianlidian_xianxia_wancheng.setVisibility(View.GONE);
        } else {
            // 显示取货码二维码
            vg_tihuo_wancheng.setVisibility(View.GONE);
            vg_zhifu_bianlidian_xianxia_wancheng.setVisibility(View.VISIBLE);
            ImageView imgv_zhifuwancheng_erweima = parent.findViewById(R.id.imgv_zhifuwancheng_erweima);
            // The QR bitmap is generated locally from the order's takeCode string.
            imgv_zhifuwancheng_erweima.setImageBitmap(QrCodeTool.initQrCode(data_order_pay.data.order.takeCode));
        }

        // Both panels' labels are filled in every case, so whichever group is visible shows the
        // order number and the amount formatted by Common.getPrice.
        setTextView(parent, R.id.tv_zhifu_wancheng_dingdan_hao, "订单号：" + data_order_pay.data.orderPay.showOrderSerial);
        setTextView(parent, R.id.tv_zhifu_wancheng_jine, "付款金额：" + Common.getPrice(data_order_pay.data.orderPay.total));
        setTextView(parent, R.id.tv_dingdanhao_xianxia_2, "订单号：" + data_order_pay.data.orderPay.showOrderSerial);
        setTextView(parent, R.id.tv_dingdanjine_xianxia_2, "付款金额：" + Common.getPrice(data_order_pay.data.orderPay.total));
    }

    @Override
    public int initContentViewId() {
        return R.layout.zhifu_wancheng_xianxia_bianlidian;
    }

    @Override
    public void initListener() {
        btn_go_dingdanxiangqing_xianxia.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                // Looks the order up by orderSerial, not by the showOrderSerial shown on screen.
                WoDeDingDanXiangQingFragment.byData(OrderTypeEnum.BianLiDianOrder, data_order_pay.data.orderPay.orderSerial).go();
            }
        });
    }

    /**
     * Packs the order data under "data_order_pay" and the type under "type", the keys initData
     * reads back.
     */
    public static ParentFragment byData(int type, Data_order_pay data_order_pay) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_order_pay", data_order_pay);
        bundle.putInt("type", type);
        ParentFragment parent = new ZhiFuWanChengBianLiDianXianXiaFragment();
        parent.setArguments(bundle);
        return parent;
    }
}
