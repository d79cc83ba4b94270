/*
 * Builds the prize dialogs shown on the wheel screen, one for each prize type, along with the
 * claim request behind each. Every dialog inflates a layout, fills it from a MemberLotteryDetail,
 * and goes through initDialog to get a dimmed window. Tapping the goods dialog leads to the
 * address dialog. That dialog either sends the user to address management or posts a goods claim
 * and then runs the success callback. Tapping the red-packet or coupon dialog posts its claim
 * directly. A separate throttled tip dialog leads into the wheel screen.
 */
package tjy.meijipin.geren.zhuanpan;

import android.app.Dialog;
import android.view.View;

import tjy.meijipin.geren.dizhi.Data_address_list;
import tjy.meijipin.geren.dizhi.DiZhiGuanLiFragment;
import tjy.meijipin.shangpin.ShangPingInfo;
import tjy.meijipin.shangpin.goumai.DingDanQueRenFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentActivity;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.dialog.DialogTool;

public class DialogZhuanPan {

    /**
     * Shows the won goods. A tap anywhere on the dialog closes it and opens the address dialog
     * with the address stored on the prize record, which may be null.
     */
    public static void showDialogShangPin(ParentFragment zhuanPanFragment, Data_lottery_index.DataBean.MemberLotteryDetail memberLotteryDetail, Runnable success) {
        View vg_dialog = LayoutInflaterTool.getInflater(3, R.layout.dialog_zhuanpan_shangpin).inflate();
        ShangPingInfo.setShangPinBaseInfoSimple(vg_dialog, memberLotteryDetail.goods);
        Dialog dialog = initDialog(vg_dialog, 0);

        dialog.show();

        vg_dialog.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                dialog.dismiss();
                showDialogDiZhi(zhuanPanFragment, memberLotteryDetail, memberLotteryDetail.memberAddress, success);
            }
        });
    }

    /**
     * Shows the red-packet amount, formatted by Common.getPrice2. A tap anywhere on the dialog
     * closes it, shows a waiting dialog and claims the packet by the prize id. A success toast
     * appears only when the response status is OK.
     */
    public static void showDialogHongBao(Data_lottery_index.DataBean.MemberLotteryDetail memberLotteryDetail, Runnable runnable) {
        View vg_dialog = LayoutInflaterTool.getInflater(3, R.layout.dialog_zhuanpan_hongbao).inflate();
        UiTool.setTextView(vg_dialog, R.id.tv_zhuanpan_value_pre, "恭喜你抽中红包 ");
        UiTool.setTextView(vg_dialog, R.id.tv_zhuanpan_value, Common.getPrice2(memberLotteryDetail.cwalletAmount));
        UiTool.setTextView(vg_dialog, R.id.tv_zhuanpan_value_danwei, " ℃");

        Dialog dialog = initDialog(vg_dialog, 0);
        dialog.show();
        vg_dialog.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                dialog.dismiss();

                ParentActivity.showWaitingDialogStac("");
                Data_lottery_recievepacket.load(memberLotteryDetail.id, new HttpUiCallBack<Data_lottery_recievepacket>() {
                    @Override
                    public void onSuccess(Data_lottery_recievepacket data_lottery_recievepacket) {
                        ParentActivity.hideWaitingDialogStac();
                        // isDataOkAndToast decides the outcome, so the success toast appears only
                        // for an OK response.
                        if (data_lottery_recievepacket.isDataOkAndToast()) {
                            CommonTool.showToast("领取成功");
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the coupon count, reusing the red-packet layout. A tap anywhere on the dialog closes
     * it and claims the coupon by the prize id through the discount endpoint.
     */
    public static void showDialogQuan(Data_lottery_index.DataBean.MemberLotteryDetail memberLotteryDetail, Runnable runnable) {
        View vg_dialog = LayoutInflaterTool.getInflater(3, R.layout.dialog_zhuanpan_hongbao).inflate();
        UiTool.setTextView(vg_dialog, R.id.tv_zhuanpan_value_pre, "恭喜你抽中普通优惠券 ");
        UiTool.setTextView(vg_dialog, R.id.tv_zhuanpan_value, "" + memberLotteryDetail.discountCount);
        UiTool.setTextView(vg_dialog, R.id.tv_zhuanpan_value_danwei, " 张");
        // Swaps the background, because the layout is shared with the red-packet dialog.
        vg_dialog.findViewById(R.id.vg_zhaunpan_hongbao).setBackgroundResource(R.drawable.prize_img_coupon);

        Dialog dialog = initDialog(vg_dialog, 0);
        dialog.show();
        vg_dialog.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                dialog.dismiss();

                ParentActivity.showWaitingDialogStac("");
                Data_lottery_recievediscount.load(memberLotteryDetail.id, new HttpUiCallBack<Data_lottery_recievediscount>() {
                    @Override
                    public void onSuccess(Data_lottery_recievediscount data_lottery_recievediscount) {
                        ParentActivity.hideWaitingDialogStac();
                        if (data_lottery_recievediscount.isDataOkAndToast()) {
                            CommonTool.showToast("领取成功");
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the goods and the delivery address for a physical prize. With no address, an arrow
     * icon is shown; with an address, an edit icon is shown. Tapping the address row leaves for
     * address management with request code 0. The fragment's onActivityResult then calls this
     * method again with the picked address. The confirm button goes to address management too when
     * addressesBean is null, and otherwise posts the claim.
     */
    public static void showDialogDiZhi(ParentFragment fragment, Data_lottery_index.DataBean.MemberLotteryDetail memberLotteryDetail, Data_address_list.DataBean.AddressesBean addressesBean, Runnable success) {
        View vg_dialog = LayoutInflaterTool.getInflater(3, R.layout.dialog_zhuanpan_dizhi).inflate();
        View btnClose = vg_dialog.findViewById(R.id.btn_close);
        ShangPingInfo.setShangPinBaseInfoSimple(vg_dialog, memberLotteryDetail.goods);
        DingDanQueRenFragment.initDiZhi(addressesBean, vg_dialog);
        if (addressesBean == null) {
            vg_dialog.findViewById(R.id.imgv_dizhi_right).setVisibility(View.VISIBLE);
        } else {
            vg_dialog.findViewById(R.id.imgv_dizhi_bianji).setVisibility(View.VISIBLE);
        }

        Dialog dialog = initDialog(vg_dialog, 0);
        dialog.show();

        btnClose.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                dialog.dismiss();
            }
        });
        vg_dialog.findViewById(R.id.vg_zhuanpan_dizhi).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                dialog.dismiss();
                DiZhiGuanLiFragment.byDataForResult().goForResult(fragment, 0);
            }
        });

        vg_dialog.findViewById(R.id.btn_queding).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                dialog.dismiss();
                // A claim needs an address id, so with no address the user is sent to pick one
                // instead of sending a request.
                if (addressesBean == null) {
                    DiZhiGuanLiFragment.byDataForResult().goForResult(fragment, 0);
                    return;
                }
                ParentActivity.showWaitingDialogStac("");
                // On an OK response, success is run; on the wheel screen it reloads the home data,
                // so the pending prize and the winners list refresh.
                Data_lottery_recievegoods.load(memberLotteryDetail.id, addressesBean.id, new HttpUiCallBack<Data_lottery_recievegoods>() {
                    @Override
                    public void onSuccess(Data_lottery_recievegoods data_lottery_recievegoods) {
                        ParentActivity.hideWaitingDialogStac();
                        if (data_lottery_recievegoods.isDataOkAndToast()) {
                            CommonTool.showToast("领取成功");
                            success.run();
                        }
                    }
                });
            }
        });
    }

    /**
     * Time in milliseconds of the last tip dialog shown. It is static, so the throttle covers
     * every caller.
     */
    static long preShowTiShi;

    public static void showDialogTiShi(boolean hightlight) {//转盘特殊显示
        // Drops calls that come within 2000 ms of the last one shown. For example, a call at 10000
        // shows the dialog, a call at 11500 is dropped, and a call at 12000 shows it again.
        if (System.currentTimeMillis() - preShowTiShi < 2000) return;
        preShowTiShi = System.currentTimeMillis();
        View vg_dialog = LayoutInflaterTool.getInflater(3, R.layout.dialog_zhuanpan_tishi).inflate();
        // When hightlight is true, a different background image is used; otherwise the layout's
        // own background stays.
        if (hightlight) vg_dialog.setBackgroundResource(R.drawable.tank_index_lotto_linqu);
        Dialog dialog = initDialog(vg_dialog, 0);
        dialog.show();
        // Tapping the dialog body closes it and opens the wheel screen; only the close button
        // dismisses it without navigating.
        vg_dialog.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                dialog.dismiss();
                new ZhuanPanFragment().go();
            }
        });
        vg_dialog.findViewById(R.id.btn_zhuanpan_tishi_close).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Wraps DialogTool.initNormalDialog, passing type through, and sets the window dim amount to
     * 0.7, so the screen behind is darkened by 70 percent. Every caller in this class passes type
     * 0.
     */
    public static Dialog initDialog(View vg_dialog, int type) {
        Dialog dialog = DialogTool.initNormalDialog(vg_dialog, type);
        dialog.getWindow().setDimAmount(0.7f);
        return dialog;
    }

}
