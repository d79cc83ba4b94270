/*
 * Shows a received request to pay someone else's order and lets the user pay or refuse it.
 * initData takes the message id and loadData fires two unordered requests: one fetches the request
 * details, stores them in msgBean and renders them, the other marks the message read. msgBean is
 * the shared state, null until details arrive; initViews and the refuse button check it. Paying
 * hands the pay serial to DingDanZhiFuFragment. initDaiFu is static so any view with the same ids
 * can render a request.
 */
package tjy.meijipin.geren.dingdan.daifu;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import tjy.meijipin.xiaoxi.Data_message_list;
import tjy.meijipin.xiaoxi.Data_message_read;
import tjy.meijipin.zhifu.Data_order_orderpay;
import tjy.meijipin.zhifu.DingDanZhiFuFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.StatusBarTool;
import utils.kkutils.ui.dialog.DialogTool;

public class DaiFu_FuKuanFragment extends ParentFragment {


    View btn_faqi_daifu;
    View btn_daifu_zhifu;
    View btn_daifu_jujue;
    String msgId;
    Data_message_list.DataBean.MessagesBean.MsgBean msgBean;

    @Override
    public void initData() {
        titleTool.setTitle("代付付款");
        // The concatenation turns the argument into a String; a missing argument gives "".
        msgId = "" + getArgument("msgId", "");
        StatusBarTool.setStatusBarColor(getActivity(), 0, false, true);
        loadData();
    }

    public void loadData() {
        // Both requests start together and neither waits for the other; only this one feeds the
        // screen.
        Data_order_othersdetailpage.load(msgId, new HttpUiCallBack<Data_order_othersdetailpage>() {
            @Override
            public void onSuccess(Data_order_othersdetailpage data) {
                if (data.isDataOkAndToast()) {
                    msgBean = data.data.message;
                    initViews();
                }
            }
        });

        Data_message_read.load(msgId, new HttpUiCallBack<Data_message_read>() {
            @Override
            public void onSuccess(Data_message_read data2) {
                // The read-mark reply is only checked; nothing on screen depends on it.
                data2.isDataOk();
            }
        });
    }

    public void initViews() {
        if (msgBean == null) return;
        initDaiFu(parent, msgBean);
    }

    /**
     * Fills avatar, nickname, text, amount and item count by id within the given view; the amount
     * is formatted twice, once by getPrice2 and once by getPrice2RMB.
     */
    public static void initDaiFu(View view, Data_message_list.DataBean.MessagesBean.MsgBean msgBean) {
        loadImage(view, R.id.imgv_daifu_touxiang, msgBean.fromHeadImg);
        UiTool.setTextView(view, R.id.tv_nickname, msgBean.nickName);
        UiTool.setTextView(view, R.id.tv_daifu_text, msgBean.text);
        UiTool.setTextView(view, R.id.tv_daifu_jine, Common.getPrice2(msgBean.orderAmount));
        UiTool.setTextView(view, R.id.tv_zong_shuliang, "共" + msgBean.orderGoodsQuantity + "件商品");
        UiTool.setTextView(view, R.id.tv_daifu_item_jine, Common.getPrice2RMB(msgBean.orderAmount));

        KKSimpleRecycleView recycler_view = (KKSimpleRecycleView) view.findViewById(R.id.recycler_view);
        // Layouts without a recycler_view still get all the text fields; only the cover strip is
        // skipped.
        if (recycler_view != null) {
            // Covers are laid out as a horizontal strip.
            recycler_view.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            recycler_view.setData(msgBean.orderGoodsCover, R.layout.fragment_shangcheng_dingdanqueren_img_item, new KKSimpleRecycleView.KKRecycleAdapter() {
                @Override
                public void initData(int position, int index, View view) {
                    super.initData(position, index, view);
                    // Each row reads the cover at its position from the same list passed to
                    // setData.
                    loadImage(view, R.id.imgv_dingdan_queren, msgBean.orderGoodsCover.get(position));
                }
            });
        }
    }

    @Override
    public void initListener() {
        btn_daifu_zhifu.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // getDaifuSerial builds a Data_order_orderpay from the request's pay serial for
                // the payment screen, then this activity is finished.
                DingDanZhiFuFragment.byData(Data_order_orderpay.getDaifuSerial(msgBean.paySerial)).go();
                getActivity().finish();
            }
        });
        btn_daifu_jujue.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // Clicks before the details arrive are ignored, since the refusal needs
                // msgBean.paySerial.
                if (msgBean == null) return;
                // Only the "拒绝支付" button carries a listener that sends the refusal; "继续支付" is
                // passed without one.
                DialogTool.initNormalQueDingDialog("提示", "是否拒绝代付", "拒绝支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showWaitingDialog("");
                        Data_order_refusepay.load(msgBean.paySerial, new HttpUiCallBack<Data_order_refusepay>() {
                            @Override
                            public void onSuccess(Data_order_refusepay data) {
                                hideWaitingDialog();
                                // The toast and finish happen only for an OK reply; otherwise the
                                // user stays on this screen.
                                if (data.isDataOkAndToast()) {
                                    CommonTool.showToast("提交成功");
                                    getActivity().finish();
                                }
                            }
                        });
                    }
                }, "继续支付").show();
            }
        });
    }


    /**
     * Stores the message id as a plain String under "msgId", the key initData reads.
     */
    public static ParentFragment byData(String msgId) {
        ParentFragment fragment = new DaiFu_FuKuanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("msgId", msgId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentViewId() {
        return R.layout.daifu_fukuan;
    }
}
