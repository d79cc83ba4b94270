/*
 * A payment screen for chengduishang orders: it reuses the parent's top views, then relabels two
 * summary rows and fills them with the target phone and the exchanged integral.
 */
package tjy.meijipin.zhifu;

import tjy.zhugechao.R;

import utils.kkutils.parent.KKParentFragment;

public class DingDanZhiFuChengDuiShangFragment extends DingDanZhiFuFragment {
    @Override
    public void initTopViews() {
        super.initTopViews();
        // Without orderpay data, the parent's views are left unchanged.
        if (data_order_orderpay == null) return;
        Data_order_orderpay.DataBean data = data_order_orderpay.data;
        setTextView(tv_label_zhifu_yunfei, "账号");
        setTextView(tv_label_zhifu_zongjine, "兑换积分");

        setTextView(parent, R.id.tv_zhifu_dingdan_yunfei, data.orderPay.targetPhone);
        setTextView(parent, R.id.tv_zhifu_dingdan_jine_all, data.orderPay.exchangeIntegral);
    }

    /**
     * Each addArgument overload returns the same fragment, so arguments can be chained before
     * showing it.
     */
    public KKParentFragment addArgument(String serial) {
        this.addArgument("serial", serial);
        return this;
    }

    public KKParentFragment addArgument(Data_order_orderpay data_order_orderpay) {
        this.addArgument("data_order_orderpay", data_order_orderpay);
        return this;
    }

}
