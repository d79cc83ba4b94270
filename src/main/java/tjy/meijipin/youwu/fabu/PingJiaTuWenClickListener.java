/*
 * On click, opens FaBuTuWenFragment set up through byDataPingJia with the stored goods item, then
 * dismisses the stored dialog. Both values are fixed when the listener is built.
 */
package tjy.meijipin.youwu.fabu;

import android.app.Dialog;
import android.view.View;

import tjy.meijipin.geren.dingdan.Data_order_detail;

import utils.kkutils.parent.KKViewOnclickListener;

final class PingJiaTuWenClickListener extends KKViewOnclickListener {
    final Data_order_detail.OrderBean.GoodsesBean goodsesBean;
    final Dialog dialog;
    PingJiaTuWenClickListener(Data_order_detail.OrderBean.GoodsesBean goodsesBean, Dialog dialog) {this.goodsesBean = goodsesBean; this.dialog = dialog;}
    @Override
    public void onClickKK(View v) {new FaBuTuWenFragment().byDataPingJia(goodsesBean).go();dialog.dismiss();}
}
