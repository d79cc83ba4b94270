/*
 * Builds the four status tiles of the normal goods order panel from an order-count bean and draws
 * them through GeRenTool.initPanelList into the parent view held by outer. GeRenTool calls init
 * twice: first with null for placeholders, then with the server's counts.
 */
package tjy.meijipin.geren;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.geren.dingdan.Data_personal_getordermesg;
import tjy.meijipin.geren.dingdan.OrderTypeEnum;
import tjy.meijipin.geren.dingdan.WoDeDingDanFragment;
import tjy.meijipin.geren.dingdan.WoDeDingDanListFragment;
import tjy.zhugechao.R;

class GeRenToolNormalTem {
    final GeRenTool outer;

    GeRenToolNormalTem(GeRenTool outer){
        this.outer=outer;
    }

    public void init(Data_personal_getordermesg. DataBean.OrderInfoBean ob) {
        // A null bean is replaced with a fresh one, so the tiles can be built before any counts
        // arrive.
        if (ob==null){
            ob=new Data_personal_getordermesg. DataBean.OrderInfoBean();
        }
        List<GeRenTool.GeRenLabelData> list = new ArrayList<>();
        OrderTypeEnum orderTypeEnum = OrderTypeEnum.normalOrder;
        // Status codes 1, 2 and 3 go to WoDeDingDanFragment.byData, while the after-sale tile
        // passes 5 to WoDeDingDanListFragment.byData; each count becomes that tile's badge.
        GeRenTool.GeRenLabelData.addNew(list, "待付款", R.drawable.mine_icon_pay, WoDeDingDanFragment.byData(orderTypeEnum, 1)).msgCount = ob.waitPay;
        GeRenTool.GeRenLabelData.addNew(list, "待收货", R.drawable.mine_icon_goods, WoDeDingDanFragment.byData(orderTypeEnum, 2)).msgCount = ob.waitReceived;
        GeRenTool.GeRenLabelData.addNew(list, "待评价", R.drawable.mine_icon_comment, WoDeDingDanFragment.byData(orderTypeEnum, 3)).msgCount = ob.waitEvaluate;
        GeRenTool.GeRenLabelData.addNew(list, "售后服务", R.drawable.mine_icon_service_shouhou, WoDeDingDanListFragment.byData(orderTypeEnum, 5)).msgCount = ob.afterSale;
        // The more link opens a new WoDeDingDanFragment built without byData.
        outer. initPanelList((ViewGroup) outer.parent.findViewById(R.id.vg_geren_dingdan_shangpin), "商品订单", list, new WoDeDingDanFragment());
    }
}
