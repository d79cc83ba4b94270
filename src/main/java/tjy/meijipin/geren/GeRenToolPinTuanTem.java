/*
 * Builds the four status tiles of the group-buy order panel from an order-count bean and draws
 * them through GeRenTool.initPanelList into outer's parent view. It is called first with null for
 * placeholders, then with counts from the server.
 */
package tjy.meijipin.geren;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.geren.dingdan.Data_personal_getordermesg;
import tjy.meijipin.geren.dingdan.OrderTypeEnum;
import tjy.zhugechao.R;
import tjy.zhugechao.pingtuan.WoDeDingDanPinTuanFragment;

class GeRenToolPinTuanTem {
    final GeRenTool outer;

    GeRenToolPinTuanTem(GeRenTool outer){
        this.outer=outer;
    }

    public void init(Data_personal_getordermesg. DataBean.OrderInfoBean ob) {
        // Null becomes an empty bean, so placeholder tiles can still be drawn.
        if (ob==null){
            ob=new Data_personal_getordermesg. DataBean.OrderInfoBean();
        }
        List<GeRenTool.GeRenLabelData> list = new ArrayList<>();
        OrderTypeEnum orderTypeEnum = OrderTypeEnum.PinTuanOrder;
        // The first tile shows the waitPay count, and the four tiles pass status codes 1, 2, 3 and
        // 5 to WoDeDingDanPinTuanFragment.byData.
        GeRenTool.GeRenLabelData.addNew(list, "拼团中", R.drawable.mine_icon_pay, WoDeDingDanPinTuanFragment.byData(1)).msgCount = ob.waitPay;
        GeRenTool.GeRenLabelData.addNew(list, "待收货", R.drawable.mine_icon_goods, WoDeDingDanPinTuanFragment.byData(2)).msgCount = ob.waitReceived;
        GeRenTool.GeRenLabelData.addNew(list, "待评价", R.drawable.mine_icon_comment, WoDeDingDanPinTuanFragment.byData(3)).msgCount = ob.waitEvaluate;
        GeRenTool.GeRenLabelData.addNew(list, "售后服务", R.drawable.mine_icon_service_shouhou, WoDeDingDanPinTuanFragment.byData(5)).msgCount = ob.afterSale;
        // The more link opens a new WoDeDingDanPinTuanFragment built without byData.
        outer. initPanelList((ViewGroup) outer.parent.findViewById(R.id.vg_geren_dingdan_pintuan), "拼团订单", list, new WoDeDingDanPinTuanFragment());
    }
}
