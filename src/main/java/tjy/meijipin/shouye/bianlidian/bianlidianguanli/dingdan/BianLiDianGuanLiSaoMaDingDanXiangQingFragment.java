/*
 * Shows one store order found by its pickup code and lets the store confirm the pickup. The take
 * code comes in through the arguments; from the cashier scanner it is the whole scanned text,
 * TAKECODE: prefix included. loadData fetches the order by that code and, when the response is OK,
 * fills the inherited detail views plus the order time and serial. The confirm button posts the
 * same code to store/order/takeorder and closes the activity once the server accepts it.
 */
package tjy.meijipin.shouye.bianlidian.bianlidianguanli.dingdan;

import android.os.Bundle;
import android.view.View;

import tjy.meijipin.geren.dingdan.Data_order_detail;
import tjy.meijipin.geren.dingdan.WoDeDingDanXiangQingFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

public class BianLiDianGuanLiSaoMaDingDanXiangQingFragment extends WoDeDingDanXiangQingFragment {

    View btn_queren_tihuo;
    /**
     * Used for both the detail lookup and the pickup confirmation, so both requests identify the
     * order the same way.
     */
    String takeCode;//根据takeCode，拿到订单详情

    @Override
    public void initData() {
        titleTool.setTitle("订单详情");
        // Read before super.initData() so the code is already set if the parent's setup leads to
        // loadData. Concatenating with an empty string turns the returned Object into a String.
        takeCode = ""+getArgument("takeCode","");
        super.initData();
    }

    @Override
    public void loadData() {
        // Views are filled only when isDataOkAndToast passes; otherwise the screen keeps its empty
        // layout and the user sees the toast.
        Data_order_detail.loadTakeCode(takeCode, new HttpUiCallBack<Data_order_detail>() {
            @Override
            public void onSuccess(Data_order_detail data) {
                if (data.isDataOkAndToast()) {
                    initViews(data.data);
                }
            }
        });
    }

    @Override
    public void initViews(Data_order_detail.OrderBean entity) {
        // Runs the parent's filling first, then overwrites the time and serial fields with this
        // screen's formatting.
        super.initViews(entity);
        setTextView(parent,R.id.tv_dingdan_xiadan_shijian, Common.getTime(entity.time));
        setTextView(parent,R.id.tv_bianlidian_dingdanhao,""+entity.serial);
        // The listener is set each time initViews runs, so a reload replaces it instead of adding
        // a second one.
        btn_queren_tihuo.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                showWaitingDialog("");
                Data_storeorder_takeorder.load(takeCode, new HttpUiCallBack<Data_storeorder_takeorder>() {
                    @Override
                    public void onSuccess(Data_storeorder_takeorder data) {
                        hideWaitingDialog();
                        if (data.isDataOkAndToast()) {
                            CommonTool.showToast("提货成功");
                            // Closes the activity only after a successful pickup; on failure the
                            // screen stays open so the store can retry.
                            getActivity().finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initListener() {

    }


    public static ParentFragment byData(String takeCode){
        ParentFragment parentFragment = new BianLiDianGuanLiSaoMaDingDanXiangQingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("takeCode",takeCode);
        parentFragment.setArguments(bundle);
        return parentFragment;
    }


    /**
     * Uses its own layout rather than the parent's, so it must contain the view ids set in
     * initViews.
     */
    @Override
    public int initContentViewId() {
        return R.layout.bianlidian_guanli_dingdan_xiangqing;
    }


}
