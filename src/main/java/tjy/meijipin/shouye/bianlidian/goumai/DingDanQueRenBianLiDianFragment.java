/*
 * Shows the order-confirmation screen for a convenience-store cart by reusing
 * DingDanQueRenFragment and swapping in store-specific loading. byDataCart packs the cart ids and
 * the store into the arguments. go reads them back and needs a successful temporary order from
 * loadCartBianLiDian before the parent's go runs. loadData repeats that request with a card id,
 * then stores the result and redraws.
 */
package tjy.meijipin.shouye.bianlidian.goumai;

import android.os.Bundle;
import android.view.View;

import tjy.meijipin.shangpin.goumai.Data_order_temporder;
import tjy.meijipin.shangpin.goumai.DingDanQueRenFragment;
import tjy.meijipin.shouye.bianlidian.bianlidianguanli.Data_storeinfo_info;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.StringTool;
import utils.kkutils.http.HttpUiCallBack;

public class DingDanQueRenBianLiDianFragment extends DingDanQueRenFragment {



    /**
     * Read from the "storeInfo" argument in both go and initData; initData dereferences it without
     * a check, so the fragment must be built with a store, as byDataCart does.
     */
    Data_storeinfo_info.StoreInfo storeInfo;

    @Override
    public void initData() {
        storeInfo = (Data_storeinfo_info.StoreInfo) getArgument("storeInfo",storeInfo);

        // When the store's isXianXia is true, only the rb_wuliu_shangmeng option stays visible and
        // checked, and the vg_wuliu group is hidden; this is set before super.initData runs.
        if(storeInfo.isXianXia()){
            rb_wuliu_shangmeng.setVisibility(View.VISIBLE);
            rb_wuliu_shangmeng.setChecked(true);
            rb_wuliu_putong.setVisibility(View.GONE);
            vg_wuliu.setVisibility(View.GONE);}
        super.initData();
    }

    @Override
    public void loadData(final String cardid) {
        // With empty cartIds nothing is requested, so data_order_temporder and the views keep
        // their previous state.
        if(StringTool.notEmpty(cartIds)){
            showWaitingDialog("");
            Data_order_temporder.loadCartBianLiDian(storeInfo, cartIds,cardid,new HttpUiCallBack<Data_order_temporder>() {
                @Override
                public void onSuccess(Data_order_temporder response) {
                    hideWaitingDialog();
                    if(response.isDataOkAndToast()){
                        data_order_temporder=response;
                        initViews();}
                }
            });}

    }
    @Override
    public void tijiaoDingDan(int payType,String address, String remark) {
        // The payType passed in is not used; 1 is always handed to the parent.
        super.tijiaoDingDan(1,address, remark);
    }

    public static ParentFragment byDataCart(Data_storeinfo_info.StoreInfo storeInfo, String cartIds) {
        Bundle bundle=new Bundle();
        bundle.putString("cartIds",cartIds);
        bundle.putSerializable("storeInfo",storeInfo);
        ParentFragment dingDanQueRenBianLiDianFragment = new DingDanQueRenBianLiDianFragment();
        dingDanQueRenBianLiDianFragment.setArguments(bundle);
        return dingDanQueRenBianLiDianFragment;
    }

    @Override
    public void go() {
        cartIds=getArgument("cartIds","")+"";
        storeInfo = (Data_storeinfo_info.StoreInfo) getArgument("storeInfo",storeInfo);
        // The response is not kept here; it only gates super.go(), which is skipped when cartIds
        // is empty or the response is not OK.
        if(StringTool.notEmpty(cartIds)){
            showWaitingDialog("");
            Data_order_temporder.loadCartBianLiDian(storeInfo, cartIds,"",new HttpUiCallBack<Data_order_temporder>() {
                @Override
                public void onSuccess(Data_order_temporder response) {
                    hideWaitingDialog();
                    if(response.isDataOkAndToast()){
                        DingDanQueRenBianLiDianFragment.super.go();}
                }
            });}
    }


    @Override
    public int initContentViewId() {
        return R.layout.fragment_shangcheng_dingdanqueren;
    }
}
