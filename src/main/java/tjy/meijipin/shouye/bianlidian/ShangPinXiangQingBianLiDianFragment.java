/*
 * Product detail page for goods sold in a store. It reuses the general product detail screen, but
 * loads the details through the store-specific request and turns the main button into add-to-cart.
 * initData stores storeSerial before calling the parent setup, then loads the details and keeps
 * them in the inherited data_goods_details before calling initDataImp. The static showGuiGe and
 * addCartImp let other screens use the same flow for picking a spec and adding it to the cart, for
 * members or managers.
 */
package tjy.meijipin.shouye.bianlidian;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import tjy.meijipin.shangpin.Data_goods_details;
import tjy.meijipin.shangpin.GuiGeTool;
import tjy.meijipin.shangpin.ShangPinXiangQingFragment;
import tjy.meijipin.shangpin.ShangPingInfo;
import tjy.zhugechao.R;

import dortaro.parent.ParentActivity;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.StatusBarTool;

public class ShangPinXiangQingBianLiDianFragment extends ShangPinXiangQingFragment {
   View btn_share;
   View btn_jiaru_gouwuche;
   String storeSerial;

   @Override
   public int initContentViewId() {
      return R.layout.shangpin_xiangqing_bianlidian;
   }

   @Override
   public void initData() {
      StatusBarTool.setStatusBarColor(getActivity(),Color.TRANSPARENT,true,true);

      // Read before super.initData, so storeSerial is already set when the parent's setup runs.
      storeSerial = "" + getArgument("storeSerial", storeSerial);
      super.initData();

      // Replaces the back action so it finishes the activity.
      parent.findViewById(R.id.title_back_img).setOnClickListener(new KKViewOnclickListener() {
         @Override
         public void onClickKK(View view) {
            getActivity().finish();
         }
      });

      Data_goods_details.loadBianLiDian(getArgument("serial", "") + "", storeSerial, new HttpUiCallBack<Data_goods_details>() {
         @Override
         public void onSuccess(Data_goods_details data_goods_details) {
         // The inherited details are set here first, because initDataImp and showGuiGeDialog read
         // them.
         ShangPinXiangQingBianLiDianFragment.this.data_goods_details = data_goods_details;
            initDataImp();
         }
      });
   }

   @Override
   public void initPingJia() {
      // Store goods have no comment section, so the whole container around the comment list is
      // hidden.
      UiTool.getParentView(recycler_view_xiangqing_pingjia).setVisibility(View.GONE);
   }

   @Override
   public void initDataImp() {
      super.initDataImp();
      // Hidden after the parent setup has finished with the view, so sharing stays unavailable on
      // this page.
      btn_share.setVisibility(View.GONE);
   }

   @Override
   public void initDetail(Data_goods_details.DataBean.GoodsBean goods) {
      super.initDetail(goods);
      ShangPingInfo.setShangPinBaseInfoSimple(parent, goods);
   }

   @Override
   public void initListener() {
      btn_jiaru_gouwuche.setOnClickListener(new KKViewOnclickListener() {
         @Override
         public void onClickKK(View view) {
            showGuiGeDialog();
         }
      });
   }

   @Override
   public void showGuiGeDialog(){
      // The details arrive asynchronously, so taps before the load finishes do nothing.
      if (data_goods_details==null)return;
      showGuiGe(false,storeSerial,data_goods_details, new GuiGeTool.OnGuiGeChangeListener() {
         @Override
         public void onGuiGeChange(Data_goods_details.DataBean.GoodsBean goods, String goodsuuid, String attributes) {
            changeGuiGe(goods);
         }
      });
   }

   public static void showGuiGe(final boolean isManager,final String storeSerial, final Data_goods_details data_goods_details, final GuiGeTool.OnGuiGeChangeListener onGuiGeChangeListener) {
      // Goods with attributes open the spec dialog. Its buy button is hidden and its add-to-cart
      // goes to addCartImp with the spec currently selected. Goods without attributes add one item
      // at once with no dialog.
      if (data_goods_details.hasAttr()) {
         GuiGeTool guiGeTool = new GuiGeTool(data_goods_details.data.goods, data_goods_details.data.goods.attributes, data_goods_details.data.attrs, onGuiGeChangeListener) {

            @Override
            public void initGouWuCheAndGouMai(Dialog dialog, View contentView) {
               super.initGouWuCheAndGouMai(dialog, contentView);
               ((TextView)contentView.findViewById(R.id.btn_dialog_goumai)).setVisibility(View.GONE);
            }

            @Override
            public void addCartServer(int count) {
               addCartImp(isManager,storeSerial,currGoods,count,dialog);
            }
         };
         // Set before showGuiGeDialog so the dialog opens in store mode.
         guiGeTool.isBianLiDian=true;
         guiGeTool.showGuiGeDialog();
      } else {
         addCartImp(isManager,storeSerial,data_goods_details.data.goods,1,null);
      }
   }

   /**
    * Shows a waiting dialog around the add-to-cart request. Data_store_cart_addtocart broadcasts
    * the cart refresh itself. On success the toast is shown and the spec dialog is closed; it is
    * null when there was no dialog.
    */
   public static void addCartImp(boolean isManager,String storeSerial,Data_goods_details.DataBean.GoodsBean currGoods,final int count, final Dialog dialog){
      ParentActivity.showWaitingDialogStac("");
      Data_store_cart_addtocart.load(isManager,currGoods.getSerial(), storeSerial, currGoods.attribute, count, new HttpUiCallBack<Data_store_cart_addtocart>() {
         @Override
         public void onSuccess(Data_store_cart_addtocart data_store_cart_addtocart) {
            // The waiting dialog is hidden before the result is checked, so it also closes after a
            // failure.
            ParentActivity.hideWaitingDialogStac();

            if (data_store_cart_addtocart.isDataOkAndToast()) {
               CommonTool.showToast("加入购物车成功");
               try {
                  if (dialog!=null){
                     dialog.dismiss();
                  }
               } catch (Exception e) {
                  LogTool.ex(e);
               }
            }
         }
      });
   }

   /**
    * Builds the fragment with the goods serial and the store serial under the keys that initData
    * reads.
    */
   public static ParentFragment byData(String serial,String storeSerial) {
      ShangPinXiangQingBianLiDianFragment fragment = new ShangPinXiangQingBianLiDianFragment();
      Bundle bundle = new Bundle();
      bundle.putSerializable("serial", serial);
      bundle.putSerializable("storeSerial", storeSerial);
      fragment.setArguments(bundle);
      return fragment;
   }
}
