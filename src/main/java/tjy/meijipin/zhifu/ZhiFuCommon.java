/*
 * Shows bottom-sheet dialogs for coupon, contribution, red-packet and order payments, and each one
 * asks for the payment password before calling its server endpoint. Every show method inflates a
 * layout, fills in the figures, shows the dialog and hands the view to bindZhiFu. bindZhiFu wires
 * the confirm button to a password pad, shows a waiting dialog and passes the password back to the
 * caller's callback. That callback calls a Data_*.load request, and its onSuccess hides the
 * waiting dialog and closes the bottom sheet only when the result is OK. For orders with a
 * non-zero third-party share, payChongZhi then starts the "weixin" web flow or the "alipay" SDK
 * flow before reporting success.
 */
package tjy.meijipin.zhifu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import tjy.meijipin.geren.Data_personal_querycwalletremain;
import tjy.meijipin.geren.gongxian.Data_personal_changetokentrans;
import tjy.meijipin.geren.yaoqing.Data_personal_lockpacket;
import tjy.meijipin.gouwuquan.ChaoJiGouWuQuanJiLuFragment;
import tjy.meijipin.gouwuquan.Data_coupon_decompose;
import tjy.meijipin.gouwuquan.Data_coupon_index;
import tjy.meijipin.gouwuquan.Data_coupon_sell;
import tjy.meijipin.gouwuquan.Data_coupon_upremindstate;
import tjy.meijipin.gouwuquan.gouwuquan.Data_coupon_buy;
import tjy.meijipin.gouwuquan.gouwuquan.Data_coupon_compose;
import tjy.meijipin.mima.XiuGaiMimaFragment;
import tjy.meijipin.youhuiquan.Data_exper_buy;
import tjy.meijipin.youhuiquan.Data_group_compose;
import tjy.meijipin.youhuiquan.Data_group_transtodiscount;
import tjy.meijipin.youhuiquan.Data_superdiscount_decompose;
import tjy.meijipin.youhuiquan.youhuiquan_chaoji.ChaoJiQuanTool;
import tjy.meijipin.youhuiquan.youhuiquan_chaoji.Data_superdiscount_heat;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.common.DialogUtils;
import dortaro.http.HttpConfigAx;
import dortaro.parent.ParentActivity;

import utils.kkutils.AppTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.dialog.DialogTool;
import utils.kkutils.ui.textview.SpanTextTool;
import utils.kkutils.ui.webview.WebViewTool;
import utils.kkutils.zhifu.KKZhiFuUiTool;
import utils.kkutils.zhifu.PayTool;

/**
 * 支付输入弹窗
 */
public class ZhiFuCommon {

    //弹窗,在输入支付密码前
    //贡献度 转 普通优惠券
    //Data_personal_changetokentrans.load
    public static void showGongXianDuZhuanPuTong(double gongxian, double rate, Runnable success) {
        // Every layout inflated here must contain btn_queren_zhifu and btn_go_wangji_zhifu_mima,
        // because bindZhiFu looks both up without a null check.
        final View view = LayoutInflaterTool.getInflater(3, R.layout.gongxiandu_dialog_zhuanhuan_putong).inflate();
        final EditText et_youhuiquan_zhuanhuan_shuliang = view.findViewById(R.id.et_youhuiquan_zhuanhuan_shuliang);

        // A rate of zero or below falls back to 3.86, so the division below never divides by zero
        // or flips the sign.
        if (rate <= 0)
            rate = 3.86;
        // Truncates toward zero, e.g. gongxian 10 at rate 3.86 gives 2.59…, so max is 2. A
        // gongxian below rate gives 0.
        final int max = (int) (gongxian / rate);

        // Shows the ratio as "rate:1", e.g. "3.86:1" when the fallback is used.
        UiTool.setTextView(view, R.id.tv_hecheng_gouwuquan_yue, rate + ":1");
        // Builds one styled line from alternating grey labels and red values, e.g. "可转换贡献度：10.0
        // 最多可转换普通优惠券：2 张".
        SpanTextTool stt = new SpanTextTool("");
        stt.addString("可转换贡献度：", R.color.tv_h2);
        stt.addString(gongxian + "", R.color.index_hongse);
        stt.addString(" 最多可转换普通优惠券：", R.color.tv_h2);
        stt.addString(max + "", R.color.index_hongse);
        stt.addString(" 张", R.color.tv_h2);
        ((TextView) view.findViewById(R.id.tv_gongxiandu_yu)).setText(stt.builder);

        // The dialog is shown before bindZhiFu runs. This is harmless because the bound listeners
        // only fire when a button is clicked.
        final Dialog dialog = DialogTool.initBottomDialog(view);
        dialog.show();
        // The "all" button copies the computed max into the amount field, so the user can only
        // fill in the cap this way, not go beyond it.
        view.findViewById(R.id.btn_quanbu_zhuanhuan).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                UiTool.setTextView(et_youhuiquan_zhuanhuan_shuliang, max + "");
            }
        });

        // The quantity is read inside the callback, so it reflects whatever the user typed at the
        // moment the password was confirmed.
        bindZhiFu(view, "确定转换", new ZhiFuInterface() {
            @Override
            public void zhifu(final String zhifuPwd) {
                // An empty or non-numeric entry throws, is logged, and leaves num at 0. That 0 is
                // still sent to the server.
                int num = 0;
                try {
                    num = Integer.valueOf(et_youhuiquan_zhuanhuan_shuliang.getText().toString().trim());
                } catch (Exception e) {
                    LogTool.ex(e);
                }
                // The count goes out as a string. The server result decides whether the conversion
                // is accepted.
                Data_personal_changetokentrans.load(num + "", zhifuPwd, new HttpUiCallBack<Data_personal_changetokentrans>() {
                    @Override
                    public void onSuccess(Data_personal_changetokentrans dataPersonalChangetokentrans) {
                        // Hides the waiting dialog that bindZhiFu showed before calling back. It
                        // runs whatever the result, so the spinner never stays up after a reply.
                        ParentActivity.hideWaitingDialogStac();
                        // On a failed result the bottom sheet stays open, so the user can change
                        // the input and confirm again.
                        if (dataPersonalChangetokentrans.isDataOkAndToast()) {
                            dialog.dismiss();
                            CommonTool.showToast("提交成功");
                            // success is optional; when it is null the dialog just closes with a
                            // toast.
                            if (success != null)
                                success.run();
                        }
                    }
                });


            }
        });
    }


    //弹窗
    //我的 购物券 购买
    //弹窗,在输入支付密码前
    //Data_coupon_buy
    public static void showGouaMaiGouWuQuanZhiFu(double prize, final int shuliang, final Runnable success) {
        // Purchase dialog. The unit price, wallet balance, count and total are filled in before
        // the dialog is shown.
        final View view = LayoutInflaterTool.getInflater(3, R.layout.zhifu_shuru_mima_dialog_goumai_gouwuquan).inflate();
        UiTool.setTextView(view, R.id.tv_goumai_gouwuquan_danjia, Common.getPrice2RMB(prize) + " /张");
        // The balance text is filled by Data_personal_querycwalletremain.setYue, not computed
        // here.
        Data_personal_querycwalletremain.setYue(view, R.id.tv_goumai_gouwuquan_yue);
        UiTool.setTextView(view, R.id.tv_goumai_gouwuquan_shuliang, shuliang + "张");
        // Total is price times count, e.g. 2.5 × 4 = 10.0, formatted by Common.getPrice2RMB.
        UiTool.setTextView(view, R.id.tv_goumai_gouwuquan_amount, Common.getPrice2RMB(prize * shuliang));

        final Dialog dialog = DialogTool.initBottomDialog(view);
        dialog.show();
        bindZhiFu(view, "确定", new ZhiFuInterface() {
            @Override
            public void zhifu(String zhifuPwd) {
                // Sends the password and the count fixed when the dialog was opened. Nothing on
                // this dialog lets the user change shuliang.
                Data_coupon_buy.load(zhifuPwd,shuliang, new HttpUiCallBack<Data_coupon_buy>() {
                    @Override
                    public void onSuccess(Data_coupon_buy dataCoupon_buy) {
                        ParentActivity.hideWaitingDialogStac();
                        if (dataCoupon_buy.isDataOkAndToast()) {
                            dialog.dismiss();
                            CommonTool.showToast("提交成功");
                            if (success != null)
                                success.run();
                        }
                    }
                });
            }
        });
    }


    //弹窗
    public static void showWuQuanHeChengTiXing(final int stateIndex, final Runnable success) {
        // Asks for the password before updating the remind state. stateIndex is passed through to
        // the request unchanged.
        final View view = LayoutInflaterTool.getInflater(3, R.layout.zhifu_shuru_mima_dialog_gouwuquan_hecheng_tixing).inflate();

        final Dialog dialog = DialogTool.initBottomDialog(view);
        dialog.show();
        bindZhiFu(view, "确定", new ZhiFuInterface() {
            @Override
            public void zhifu(String zhifuPwd) {
                // Same success handling as the other dialogs: the sheet is dismissed and success
                // runs only when the data is OK.
                Data_coupon_upremindstate.load(zhifuPwd, stateIndex, new HttpUiCallBack<Data_coupon_upremindstate>() {
                    @Override
                    public void onSuccess(Data_coupon_upremindstate data) {
                        ParentActivity.hideWaitingDialogStac();
                        if (data.isDataOkAndToast()) {
                            dialog.dismiss();
                            CommonTool.showToast("提交成功");
                            if (success != null)
                                success.run();
                        }
                    }
                });
            }
        });
    }


    //弹窗,在输入支付密码前
    //我的 普通购物券 合成
    //Data_coupon_compose
    public static void showHeCheng(final Data_coupon_index.DataBean.CouponBean data, final Runnable success) {
        // Compose dialog for a regular coupon. It shows data.remain as the available balance.
        final View view = LayoutInflaterTool.getInflater(3, R.layout.gouwuquan_hecheng).inflate();
        UiTool.setTextView(view, R.id.tv_hecheng_gouwuquan_yue, data.remain + "");

        // A remain below 100 shows the vg_gouwuquan_hecheng_yue_buzu group. A remain of 100 or
        // more hides it, e.g. 99 shows it and 100 hides it.
        if (data.remain < 100)
            view.findViewById(R.id.vg_gouwuquan_hecheng_yue_buzu).setVisibility(View.VISIBLE);
        else
            view.findViewById(R.id.vg_gouwuquan_hecheng_yue_buzu).setVisibility(View.GONE);

        final Dialog dialog = DialogTool.initBottomDialog(view);
        dialog.show();
        bindZhiFu(view, "立即合成", new ZhiFuInterface() {
            @Override
            public void zhifu(String zhifuPwd) {
                // The quantity text is sent raw, with no parsing, so an empty field reaches the
                // server as an empty string.
                Data_coupon_compose.load(zhifuPwd, ((TextView) view.findViewById(R.id.et_hecheng_gouwuquan_shuliang)).getText().toString(), new HttpUiCallBack<Data_coupon_compose>() {
                    @Override
                    public void onSuccess(Data_coupon_compose data_coupon_compose) {
                        ParentActivity.hideWaitingDialogStac();
                        if (data_coupon_compose.isDataOkAndToast()) {
                            dialog.dismiss();
                            CommonTool.showToast("合成成功");
                            if (success != null)
                                success.run();
                        }
                    }
                });
            }
        });
    }



    //弹窗,在输入支付密码前
    //我的 购物券 分解
    //Data_coupon_decompose
    public static void showFenJie(final Data_coupon_index.DataBean.SuperCouponsBean data, final Runnable success) {
        // Decompose dialog for one super coupon. ChaoJiGouWuQuanJiLuFragment.initNumber fills its
        // figures from data.
        final View view = LayoutInflaterTool.getInflater(3, R.layout.gouwuquan_fenjie).inflate();
        //填写数据
        ChaoJiGouWuQuanJiLuFragment.initNumber((ViewGroup) view, data);

        final Dialog dialog = DialogTool.initBottomDialog(view);
        dialog.show();
        bindZhiFu(view, "立即分解", new ZhiFuInterface() {
            @Override
            public void zhifu(final String zhifuPwd) {
                // bindZhiFu has already shown the waiting dialog, so it is hidden here before the
                // yes/no prompt. Otherwise it would sit over the prompt.
                ParentActivity.hideWaitingDialogStac();
                // Choosing "否" passes a null listener, so nothing is sent, the password is dropped
                // and the bottom sheet stays open.
                DialogUtils.showTiShiDialog("提示", "此操作将分解该超级购物券，是否继续？", "是", new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View v) {
                        // Re-shows the waiting dialog only once the user has chosen "是", right
                        // before the request goes out.
                        ParentActivity.showWaitingDialogStac("");
                        // The coupon is identified by data.serial. The callback parameter named
                        // data shadows the outer coupon inside onSuccess.
                        Data_coupon_decompose.load(zhifuPwd, data.serial, new HttpUiCallBack<Data_coupon_decompose>() {
                            @Override
                            public void onSuccess(Data_coupon_decompose data) {
                                ParentActivity.hideWaitingDialogStac();
                                if (data.isDataOkAndToast()) {
                                    dialog.dismiss();
                                    CommonTool.showToast("分解成功");
                                    if (success != null)
                                        success.run();
                                }
                            }
                        });
                    }
                }, "否", null);

            }
        });
    }


    //弹窗,在输入支付密码前
    //我的超级购物券 出售
    //Data_coupon_sell
    public static void showChuShouGouWuQuanZhiFu(final Data_coupon_index.DataBean.SuperCouponsBean data, final Runnable success) {
        // Sell dialog for one super coupon, filled by the same initNumber helper as the decompose
        // dialog.
        final View view = LayoutInflaterTool.getInflater(3, R.layout.zhifu_shuru_mima_dialog_chushou_gouwuquan).inflate();
        //填写数据
        ChaoJiGouWuQuanJiLuFragment.initNumber((ViewGroup) view, data);

        final Dialog dialog = DialogTool.initBottomDialog(view);
        dialog.show();
        bindZhiFu(view, "确认出售", new ZhiFuInterface() {
            @Override
            public void zhifu(String zhifuPwd) {
                // Unlike the decompose flow there is no second confirmation; the sell request goes
                // out as soon as the password is entered.
                Data_coupon_sell.load(zhifuPwd, data.serial, new HttpUiCallBack<Data_coupon_sell>() {
                    @Override
                    public void onSuccess(Data_coupon_sell data_coupon_sell) {
                        ParentActivity.hideWaitingDialogStac();
                        if (data_coupon_sell.isDataOkAndToast()) {
                            dialog.dismiss();
                            CommonTool.showToast("提交成功");
                            if (success != null)
                                success.run();
                        }
                    }
                });
            }
        });
    }


    //弹窗,在输入支付密码前
    //我的预留页->邀请下级好友 购物官 发送红包 / 撤销红包
    //Data_personal_lockpacket
    public static void showGouWuGuanHongBaoZhiFu(final boolean isLock, final String num, final Runnable success) {
        // Red-packet dialog. num is shown as the locked count and is also sent unchanged in the
        // request.
        final View view = LayoutInflaterTool.getInflater(3, R.layout.dialog_yaoqing_fa_hongbao).inflate();
        final Dialog dialog = DialogTool.initBottomDialog(view);
        dialog.show();
        UiTool.setTextView(view, R.id.tv_suoding_zhangshu, num);


        // When isLock is false the title switches to the revoke wording. The same layout and
        // endpoint are used for both directions.
        if (!isLock)
            UiTool.setTextView(view, R.id.tv_hongbao_dialog_title, "红包发放撤销");


        bindZhiFu(view, "确定", new ZhiFuInterface() {
            @Override
            public void zhifu(String zhifuPwd) {
                // The arguments go in the order count, lock flag, password, unlike most loads
                // here, which take the password first.
                Data_personal_lockpacket.load(num, isLock, zhifuPwd, new HttpUiCallBack<Data_personal_lockpacket>() {
                    @Override
                    public void onSuccess(Data_personal_lockpacket data) {
                        ParentActivity.hideWaitingDialogStac();
                        if (data.isDataOkAndToast()) {
                            dialog.dismiss();
                            CommonTool.showToast("提交成功");
                            if (success != null)
                                success.run();
                        }
                    }
                });
            }
        });

    }


    //====支付弹窗系列 或 成功弹窗


    public static class YouHuiQuanZhiFu {//弹窗,在输入支付密码前
        //我的 普通 优惠券 合成
        //data_group_compose
        public static void showHeChengYouHuiQuan(final Data_coupon_index.DataBean.CouponBean data, final Runnable success) {
            // Uses the same flow and view ids as showHeCheng, with a different layout and the
            // Data_group_compose endpoint.
            final View view = LayoutInflaterTool.getInflater(3, R.layout.youhuiquan_dialog_hecheng).inflate();
            UiTool.setTextView(view, R.id.tv_hecheng_gouwuquan_yue, data.remain + "");

            // Same threshold as showHeCheng: a remain below 100 shows the
            // vg_gouwuquan_hecheng_yue_buzu group.
            if (data.remain < 100)
                view.findViewById(R.id.vg_gouwuquan_hecheng_yue_buzu).setVisibility(View.VISIBLE);
            else
                view.findViewById(R.id.vg_gouwuquan_hecheng_yue_buzu).setVisibility(View.GONE);

            final Dialog dialog = DialogTool.initBottomDialog(view);
            dialog.show();
            bindZhiFu(view, "立即合成", new ZhiFuInterface() {
                @Override
                public void zhifu(String zhifuPwd) {
                    Data_group_compose.load(zhifuPwd, ((TextView) view.findViewById(R.id.et_hecheng_gouwuquan_shuliang)).getText().toString(), new HttpUiCallBack<Data_group_compose>() {
                        @Override
                        public void onSuccess(Data_group_compose data_group_compose) {
                            ParentActivity.hideWaitingDialogStac();
                            if (data_group_compose.isDataOkAndToast()) {
                                dialog.dismiss();
                                CommonTool.showToast("合成成功");
                                if (success != null)
                                    success.run();
                            }
                        }
                    });
                }
            });

        }


        /**
         * Fills the figures with ChaoJiQuanTool.initNumber instead of the fragment helper, and
         * submits to Data_superdiscount_heat under the "确认拼单" button.
         */
        public static void showChuShouYouHuiQuanChaoJiZhiFu(final Data_coupon_index.DataBean.SuperCouponsBean data, final Runnable success) {
            final View view = LayoutInflaterTool.getInflater(3, R.layout.youhuiquan_dialog_chushou_chaojiquan).inflate();
            //填写数据
            ChaoJiQuanTool.initNumber((ViewGroup) view, data);

            final Dialog dialog = DialogTool.initBottomDialog(view);
            dialog.show();
            bindZhiFu(view, "确认拼单", new ZhiFuInterface() {
                @Override
                public void zhifu(String zhifuPwd) {
                    // The super coupon is identified by data.serial. There is no extra
                    // confirmation prompt before sending.
                    Data_superdiscount_heat.load(zhifuPwd, data.serial, new HttpUiCallBack<Data_superdiscount_heat>() {
                        @Override
                        public void onSuccess(Data_superdiscount_heat data_superdiscount_heat) {
                            ParentActivity.hideWaitingDialogStac();
                            if (data_superdiscount_heat.isDataOkAndToast()) {
                                dialog.dismiss();
                                CommonTool.showToast("提交成功");
                                if (success != null)
                                    success.run();
                            }
                        }
                    });

                }
            });
        }


        //Data_superdiscount_decompose
        public static void showFenJieChaoJiQuan(final Data_coupon_index.DataBean.SuperCouponsBean data, final Runnable success) {
            // Same two-step confirm as showFenJie: password first, then a yes/no prompt, then
            // Data_superdiscount_decompose with data.serial.
            final View view = LayoutInflaterTool.getInflater(3, R.layout.youhuiquan_dialog_fenjie).inflate();
            //填写数据
            ChaoJiGouWuQuanJiLuFragment.initNumber((ViewGroup) view, data);

            final Dialog dialog = DialogTool.initBottomDialog(view);
            dialog.show();
            bindZhiFu(view, "立即分解", new ZhiFuInterface() {
                @Override
                public void zhifu(final String zhifuPwd) {
                    // Hides the waiting dialog so that only the prompt is showing. It is shown
                    // again if the user confirms with "是".
                    ParentActivity.hideWaitingDialogStac();
                    DialogUtils.showTiShiDialog("提示", "此操作将分解该超级优惠券，是否继续？", "是", new KKViewOnclickListener() {
                        @Override
                        public void onClickKK(View v) {
                            ParentActivity.showWaitingDialogStac("");
                            Data_superdiscount_decompose.load(zhifuPwd, data.serial, new HttpUiCallBack<Data_superdiscount_decompose>() {
                                @Override
                                public void onSuccess(Data_superdiscount_decompose data) {
                                    ParentActivity.hideWaitingDialogStac();
                                    if (data.isDataOkAndToast()) {
                                        dialog.dismiss();
                                        CommonTool.showToast("分解成功");
                                        if (success != null)
                                            success.run();
                                    }
                                }
                            });
                        }
                    }, "否", null);
                }
            });
        }

        public static void showGouaMaiTiYanQuan(double prize, final int shuliang, final Runnable success) {
            // Unlike showGouaMaiGouWuQuanZhiFu, this layout gets no count text; only the unit
            // price, balance and total are filled in.
            final View view = LayoutInflaterTool.getInflater(3, R.layout.youhuiquan_dialog_goumai_tiyanquan).inflate();
            UiTool.setTextView(view, R.id.tv_goumai_gouwuquan_danjia, Common.getPrice2RMB(prize) + " /张");
            Data_personal_querycwalletremain.setYue(view, R.id.tv_goumai_gouwuquan_yue);
            UiTool.setTextView(view, R.id.tv_goumai_gouwuquan_amount, Common.getPrice2RMB(prize * shuliang));

            final Dialog dialog = DialogTool.initBottomDialog(view);
            dialog.show();
            bindZhiFu(view, "确定", new ZhiFuInterface() {
                @Override
                public void zhifu(String zhifuPwd) {
                    // Sends the password and the count fixed at open time.
                    Data_exper_buy.load(zhifuPwd,shuliang, new HttpUiCallBack<Data_exper_buy>() {
                        @Override
                        public void onSuccess(Data_exper_buy data_coupon_buy) {
                            ParentActivity.hideWaitingDialogStac();
                            if (data_coupon_buy.isDataOkAndToast()) {
                                dialog.dismiss();
                                CommonTool.showToast("提交成功");
                                if (success != null)
                                    success.run();
                            }
                        }
                    });
                }
            });
        }

        //弹窗,在输入支付密码前
        //用于 我的 优惠券 拼单 转化 来的赠送贡献度,转 普通优惠券
        //data_group_transtodiscount
        public static void showPingTuanZhuanPuTong(final Data_coupon_index.DataBean.CouponBean memberGroupDiscount, final Runnable success) {
            // Conversion dialog. memberGroupDiscount.remain is both the shown balance and the
            // value the "all" button fills in.
            final View view = LayoutInflaterTool.getInflater(3, R.layout.youhuiquan_dialog_zhuanhuan_putong).inflate();
            UiTool.setTextView(view, R.id.tv_yue_youhuiquan_putong, memberGroupDiscount.remain + "");

            final EditText et_youhuiquan_zhuanhuan_shuliang = view.findViewById(R.id.et_youhuiquan_zhuanhuan_shuliang);

            view.findViewById(R.id.btn_quanbu_zhuanhuan).setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View v) {
                    // Fills the field with the full remaining balance, e.g. remain 7 puts "7" into
                    // the field.
                    UiTool.setTextView(et_youhuiquan_zhuanhuan_shuliang, memberGroupDiscount.remain + "");
                }
            });

            final Dialog dialog = DialogTool.initBottomDialog(view);
            dialog.show();
            bindZhiFu(view, "确定", new ZhiFuInterface() {
                @Override
                public void zhifu(String zhifuPwd) {
                    int num = 0;
                    try {
                        // Empty or non-numeric input is logged and sent as 0, the same as in
                        // showGongXianDuZhuanPuTong.
                        num = Integer.valueOf(et_youhuiquan_zhuanhuan_shuliang.getText().toString().trim());
                    } catch (Exception e) {
                        LogTool.ex(e);
                    }

                    Data_group_transtodiscount.load(zhifuPwd, num, new HttpUiCallBack<Data_group_transtodiscount>() {
                        @Override
                        public void onSuccess(Data_group_transtodiscount data_group_transtodiscount) {
                            ParentActivity.hideWaitingDialogStac();
                            if (data_group_transtodiscount.isDataOkAndToast()) {
                                dialog.dismiss();
                                CommonTool.showToast("提交成功");
                                if (success != null)
                                    success.run();
                            }
                        }
                    });


                }
            });
        }
    }

    /**
     * 填写金额,金额为0时隐藏所在行
     */
    public static void setTv(View view, int id, String line) {
        // A null, empty or unparsable line leaves sa at 0, so that row is hidden.
        double sa = 0;
        try {
            if (StringTool.notEmpty(line))
                sa = Double.valueOf(line);
        } catch (Exception e) {
            LogTool.ex(e);
        }
        // Hides or shows the parent row, not just the TextView, so the row's label goes with the
        // amount. For example, "0.00" hides the row and "12.5" shows it.
        if (sa == 0)
            UiTool.getParentView(view.findViewById(id)).setVisibility(View.GONE);
        else {
            UiTool.getParentView(view.findViewById(id)).setVisibility(View.VISIBLE);
            // Displays the original string formatted by getPrice2RMB, not the parsed double.
            UiTool.setTextView(view, id, Common.getPrice2RMB(line));
        }
    }


    //弹窗
    //我的订单->下单弹窗
    //data_order_orderpay
    //data_order_pay
    public static void shouOrderZhiFu(final Data_order_orderpay nd0, final String orderId, TestZhiFu5.ZhiFuBean zhiFuBean, final String thirdPayType, final OnPaySuccessedListener success) {
        // Order payment dialog. resultServerMap holds the split amounts as strings under cwallet,
        // integral, redpacket and third.
        final View view = LayoutInflaterTool.getInflater(3, R.layout.zhifu_shuru_mima_dialog).inflate();
        // The map is used both for display and, unchanged, as part of the Data_order_pay request.
        final Map resultServerMap = zhiFuBean.getResultServerMap();
        // The casts assume every value in the map is a String or null. Any other type throws
        // ClassCastException.
        setTv(view, R.id.tv_zhifu_yue, (String) resultServerMap.get("cwallet"));
        setTv(view, R.id.tv_zhifu_jifen, (String) resultServerMap.get("integral"));
        setTv(view, R.id.tv_zhifu_hongbao, (String) resultServerMap.get("redpacket"));
        setTv(view, R.id.tv_zhifu_3fang, (String) resultServerMap.get("third"));


        // Appends the third-party label to the StringBuffer returned by zhiFuBean, so whether
        // other readers see this change depends on whether that buffer is shared.
        StringBuffer name = zhiFuBean.getResultUseNameString();
        double finalPayByOther = 0;
        // A third-party label is added only when a type is given and the "third" amount is
        // non-empty and non-zero. An amount of "0" shows no label.
        if (StringTool.notEmpty(thirdPayType) && StringTool.notEmpty((String) resultServerMap.get("third"))) {
            finalPayByOther = Double.valueOf((String) resultServerMap.get("third"));
            if (finalPayByOther != 0.0) {
                // A type that is neither "weixin" nor "alipay" adds no label but still leaves
                // finalPayByOther non-zero.
                if (isWeiXing(thirdPayType)) {
                    name.append("+微信");
                    UiTool.setTextView(view, R.id.lb_zhifu_3fang, "微信");
                } else if (isAliPay(thirdPayType)) {
                    name.append("+支付宝");
                    UiTool.setTextView(view, R.id.lb_zhifu_3fang, "支付宝");
                }
            }
        }

        // Example: if the name from zhiFuBean is empty, appending gives "+微信", and stripping the
        // leading plus shows "微信".
        String name_ = name.toString();
        //去除头部+号
        if (name_.length() > 0 && "+".equals(name_.charAt(0) + ""))
            name_ = name_.substring(1);

        UiTool.setTextView(view, R.id.tv_zhifu_type_str, name_);

        // A final copy is needed because the anonymous callback cannot capture finalPayByOther,
        // which is reassigned above.
        final double finalPayByOther1 = finalPayByOther;
        // The dialog is created here but not shown until after the password button is bound.
        final Dialog dialog = DialogTool.initBottomDialog(view);
        bindZhiFu(view, "确定", new ZhiFuInterface() {
            @Override
            public void zhifu(String zhifuPwd) {
                // Sends the order payload, order id, the amount map, the third-party type and the
                // password in a single request.
                Data_order_pay.load(nd0, orderId, resultServerMap, thirdPayType, zhifuPwd, new HttpUiCallBack<Data_order_pay>() {
                    @Override
                    public void onSuccess(final Data_order_pay data) {
                        ParentActivity.hideWaitingDialogStac();
                        if (data.isDataOkAndToast()) {
                            dialog.dismiss();
                            // With a non-zero third-party share, onPaySuccess waits until the
                            // external payment flow calls back. Otherwise it runs at once. success
                            // must be non-null here, because it is called without a check.
                            if (finalPayByOther1 != 0.0) {
                                payChongZhi(data.data, new Runnable() {
                                    @Override
                                    public void run() {
                                        success.onPaySuccess(data);
                                    }
                                });
                            } else
                                success.onPaySuccess(data);
                        }
                    }
                });


            }
        });

        // Shown after bindZhiFu. The button listeners only run on click, after show.
        dialog.show();
    }


    /**
     * Receives the Data_order_pay result once the order is fully paid, including any third-party
     * step.
     */
    public static interface OnPaySuccessedListener {
        public void onPaySuccess(Data_order_pay data);
    }


    public static boolean isWeiXing(String type) {
        // Concatenating with "" turns null into "null", so a null type returns false instead of
        // throwing. " WeiXin " matches after lowercasing and trimming.
        type = ("" + type).toLowerCase().trim();
        return "weixin".equals(type);
    }

    public static boolean isAliPay(String type) {
        // Same null-proof normalisation as isWeiXing. Only "alipay" matches, in any letter case
        // and with surrounding whitespace ignored.
        type = ("" + type).toLowerCase().trim();
        return "alipay".equals(type);
    }

    //充值支付
    public static void payChongZhi(Data_order_pay.DataBean data, Runnable success) {
        // The way field chosen by the server selects the flow. A way that matches neither starts
        // nothing, and success never runs.
        if (ZhiFuCommon.isWeiXing(data.way)) {
            payByWeiXing(data.wechatPay, success);
        } else if (ZhiFuCommon.isAliPay(data.way)) {
            payByZhiFuBao(data.aliPay, success);
        }
    }


    //微信支付
    private static void payByWeiXing(Data_order_pay.DataBean.WechatPayBean wechatPay, final Runnable success) {
        // The WebView is given a 0×0 layout inside a bottom dialog. The page is loaded for its
        // redirects, not shown to the user.
        WebView web = new WebView(AppTool.currActivity);
        web.setLayoutParams(new ViewGroup.LayoutParams(0, 0));

        final Dialog dialog = DialogTool.initBottomDialog(web);
        WebViewTool.initWebViewNormalSetting(web);

        Map<String, String> extraHeaders = new HashMap<>();
        // Sends the API base URL as the Referer header on the first load of red_url.
        extraHeaders.put("Referer", HttpConfigAx.getBaseUrl());

        web.loadUrl(wechatPay.red_url, extraHeaders);

        // The client watches each page start to find when the external payment returns to an
        // "/appsuccess" URL.
        web.setWebViewClient(new WebViewTool.WebViewClientDefault() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                try {
                    LogTool.s("支付界面" + url);
                    // Every page start hides the dialog, keeping it alive but not visible. Only
                    // the success URL dismisses it.
                    dialog.hide();
                    if (url.contains("/appsuccess")) {
                        dialog.dismiss();
                        // success runs only when the user taps "已完成支付". Choosing "取消" leaves the
                        // order reported as unpaid to the caller.
                        DialogTool.initNormalQueDingDialog("", "支付是否完成?", "已完成支付", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (success != null)
                                    success.run();
                            }
                        }, "取消").show();
                    }
                } catch (Exception e) {
                    LogTool.ex(e);
                }
            }
        });
        // Shown here; the first onPageStarted hides it again.
        dialog.show();
    }


    //支付宝支付
    private static void payByZhiFuBao(Data_order_pay.DataBean.AliPayBean aliPay, final Runnable success_) {

        // Hands the server-signed alipayBody to PayTool on the current activity. Only onSuccessUi
        // leads on to the order-success callback.
        PayTool.pay_zhifubao(AppTool.currActivity, aliPay.alipayBody, new PayTool.OnPayResultListener() {

            @Override
            public void onSuccessUi(String tradeNo) {
                if (success_ != null)
                    success_.run();
            }

            // A failure is ignored, so the caller's success callback never fires and no message is
            // shown from here.
            @Override
            public void onFailureUi(String tradeNo) {
            }
        });
    }


    //填写支付密码
    public static void bindZhiFu(View view, String zhifuText, final ZhiFuInterface zhiFuInterface) {
        //改变按钮文案
        ((TextView) view.findViewById(R.id.btn_queren_zhifu)).setText(zhifuText);

        //前往找回密码
        view.findViewById(R.id.btn_go_wangji_zhifu_mima).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // Opens the recover-password screen built by
                // XiuGaiMimaFragment.byDataZhaoHuiZhiFuMiMa.
                XiuGaiMimaFragment.byDataZhaoHuiZhiFuMiMa().go();
            }
        });

        // Any inline password field or group in the layout is hidden when present. The password is
        // always taken from the KKZhiFuUiTool pad, and the null checks allow layouts that lack
        // these views.
        final EditText et_zhifu_pwd = (EditText) view.findViewById(R.id.et_zhifu_pwd);
        View vg_zhifu_mima = view.findViewById(R.id.vg_zhifu_mima);
        if (vg_zhifu_mima != null)
            vg_zhifu_mima.setVisibility(View.GONE);
        if (et_zhifu_pwd != null)
            et_zhifu_pwd.setVisibility(View.GONE);


        //确定支付密码
        view.findViewById(R.id.btn_queren_zhifu).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // Each click opens a new pad. The pad also gets the recover-password target, so it
                // can route there itself.
                new KKZhiFuUiTool().showZhiFuMiMa(false, new KKZhiFuUiTool.ZhiFuInterface() {
                    @Override
                    public void zhifu(Dialog dialog_zhifu, String zhifuPwd, String ext) {
                        // Closes the pad and shows the waiting dialog before the callback. Every
                        // caller's onSuccess therefore begins by hiding it.
                        dialog_zhifu.dismiss();
                        ParentActivity.showWaitingDialogStac("");

                        // With a null zhiFuInterface the password is dropped and the waiting
                        // dialog stays up, so callers always pass one.
                        if (zhiFuInterface != null)
                            zhiFuInterface.zhifu(zhifuPwd);
                    }
                }, XiuGaiMimaFragment.byDataZhaoHuiZhiFuMiMa(), null);
            }
        });

    }


    /**
     * Callback that receives the entered password. Implementations send their request and must
     * hide the waiting dialog when it returns.
     */
    public static interface ZhiFuInterface {

        public void zhifu(String zhifuPwd);

    }

}
