/*
 * Drives the status label, the action buttons and the goods rows of an order card from one
 * Data_order_detail.OrderBean. The constructor stamps the order type onto the bean and links each
 * goods item back to its order. initOrderControl must then be called with the status label and the
 * three buttons before setBtn, setTitle or hasShowBtn, which use those stored views. setBtn maps
 * the numeric state to button text, colours and actions; the confirmed server actions refresh the
 * screen through WoDeDingDanXiangQingFragment.refreshOrderState. initShangPinList binds the goods
 * list into a KKSimpleRecycleView.
 */
package tjy.meijipin.geren.dingdan;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tjy.meijipin.geren.dingdan.shouhou.ShouHouXuanZheFragment;
import tjy.meijipin.shangpin.ShangPinXiangQingFragment;
import tjy.meijipin.shangpin.ShangPinXiangQingParentFragment;
import tjy.meijipin.shangpin.baokuan.BaoKuanShangPinXiangQingFragment;
import tjy.meijipin.shangpin.baokuan.ChouJiangMa;
import tjy.meijipin.shouye.bianlidian.ShangPinXiangQingBianLiDianFragment;
import tjy.meijipin.youwu.fabu.FaBuFragment;
import tjy.meijipin.zhifu.DingDanZhiFuFragment;
import tjy.zhugechao.R;
import tjy.zhugechao.yaoqing.ZC_YaoQingHaiBaoFragment;

import dortaro.common.Common;
import dortaro.parent.ParentActivity;
import dortaro.parent.ParentFragment;

import utils.kkutils.AppTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.QrCodeTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.dialog.DialogTool;

public class OrderControl {
    public Data_order_detail.OrderBean orderBean;
    public OrderTypeEnum orderTypeEnum;

    /**
     * Changes the bean passed in: it sets orderTypeEnum and points each goods item's order field
     * at this bean, which the review button in setBtn reads through gb.order. A null goodses list
     * is skipped.
     */
    public OrderControl(Data_order_detail.OrderBean orderBean, OrderTypeEnum orderTypeEnum) {
        this.orderTypeEnum = orderTypeEnum;
        this.orderBean = orderBean;
        orderBean.orderTypeEnum = orderTypeEnum;
        if (orderBean.goodses != null)
            for (Data_order_detail.OrderBean.GoodsesBean b : orderBean.goodses) {
                b.order = orderBean;
            }
    }

    /**
     * Colour strings for Color.parseColor. setBtn(TextView, ...) also compares against colrHui by
     * string equality to choose a transparent, borderless background, so grey buttons must pass
     * this exact string.
     */
    public String colrHui = "#aaaaaa";
    public String colorHuang = "#E6671A";
    public String colorHong = "#E2231A";
    /**
     * Copy of orderBean.state taken in initOrderControl. setBtn reads only this copy, so a later
     * change to orderBean.state shows up only after initOrderControl runs again.
     */
    public int state;
    public TextView tv_dingdan_zhuangtai, left, right, btn_wuliu;

    /**
     * Needs initOrderControl first, because the three button fields start out null.
     */
    public boolean hasShowBtn() {
        return left.getVisibility() == View.VISIBLE || right.getVisibility() == View.VISIBLE
                || btn_wuliu.getVisibility() == View.VISIBLE;
    }

    public void initOrderControl(TextView tv_dingdan_zhuangtai, TextView left, TextView right, TextView btn_wuliu) {
        state = orderBean.state;
        this.tv_dingdan_zhuangtai = tv_dingdan_zhuangtai;
        this.left = left;
        this.right = right;
        this.btn_wuliu = btn_wuliu;
        // All three start hidden. setBtn hides left and right again but never hides btn_wuliu, so
        // this is the only place it goes back to GONE.
        this.left.setVisibility(View.GONE);
        this.right.setVisibility(View.GONE);
        this.btn_wuliu.setVisibility(View.GONE);
        setBtn();
    }

    public void setBtn() {
        left.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
        // The title colour defaults to orange. State 0 switches it to red, states -1 and -2 switch
        // it to grey, and every other state keeps orange for the final setTitle with stateName.
        String color = colorHuang;
        // State 0: the left button cancels the order after a confirm dialog, and the right button
        // opens payment for the order serial.
        if (state == 0) {
            color = colorHong;
            setBtn(left, "取消订单", "#333333", new KKViewOnclickListener() {
                @Override
                public void onClickKK(View view) {
                    DialogTool.initNormalQueDingDialog("", "是否取消订单?", "取消订单", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The waiting dialog is static on ParentActivity and is closed in
                            // onSuccess before the result is checked, so it closes for whatever
                            // result reaches onSuccess.
                            ParentActivity.showWaitingDialogStac("");
                            Data_order_cancel.load(orderBean.serial, new HttpUiCallBack<Data_order_cancel>() {
                                @Override
                                public void onSuccess(Data_order_cancel result) {
                                    ParentActivity.hideWaitingDialogStac();
                                    if (result.isDataOkAndToast()) {
                                        CommonTool.showToast("取消订单成功");
                                        // The screen is refreshed only when the cancel result is
                                        // ok.
                                        WoDeDingDanXiangQingFragment.refreshOrderState();
                                    }
                                }
                            });
                        }
                    }, "不取消").show();
                }
            });
            setBtn(right, "去支付", "#E2231A", new KKViewOnclickListener() {
                @Override
                public void onClickKK(View view) {
                    DingDanZhiFuFragment.byData(orderBean.serial).go();
                }
            });
        } else if (state == 1) {
            // State 1: store orders get a red pickup-code button that opens the QR dialog. Other
            // orders get a grey, unclickable label, because the listener passed is null.
            if (orderBean.isBianLiDian()) {
                setTitle("未提货", colorHong);
                setBtn(left, "提货码", colorHong, new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View view) {
                        showBianLiDianDingDanErWeiMa(orderBean);
                    }
                });
            } else {
                setBtn(left, "未发货", colrHui, null);
            }
        } else if (state == 11) {
            // State 11 shows only the right button, which opens the invite poster screen.
            setBtn(right, "邀请好友拼团", colorHong, new KKViewOnclickListener() {
                @Override
                public void onClickKK(View view) {
                    new ZC_YaoQingHaiBaoFragment().go();
                }
            });
        } else if (state == 2) {
            // State 2: the left button confirms receipt after a dialog, passing the whole bean to
            // Data_order_delivery and refreshing only on an ok result.
            setBtn(left, "确认收货", "#71B247", new KKViewOnclickListener() {
                @Override
                public void onClickKK(View view) {
                    DialogTool.initNormalQueDingDialog("", "是否确认收货?", "确认收货", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ParentActivity.showWaitingDialogStac("");
                            Data_order_delivery.load(orderBean, new HttpUiCallBack<Data_order_delivery>() {
                                @Override
                                public void onSuccess(Data_order_delivery result) {
                                    ParentActivity.hideWaitingDialogStac();
                                    if (result.isDataOkAndToast()) {
                                        CommonTool.showToast("确认收货成功");
                                        WoDeDingDanXiangQingFragment.refreshOrderState();
                                    }
                                }
                            });
                        }
                    }, "取消").show();
                }
            });
        } else if (state == 3) {
            //发表评论
            if (orderBean.isBianLiDianUserOrder())
                setBtn(left, "立即评价", "#E6671A", new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View view) {
                        //待评价
                        Data_order_detail.OrderBean.GoodsesBean gb = orderBean.goodses.get(0);
                        // Overwrites the first goods item's name and cover with the store's, so
                        // the review screen shows the store. This changes the shared bean in place
                        // and relies on the constructor having set gb.order; an empty goodses list
                        // throws IndexOutOfBoundsException at get(0).
                        gb.goodsName = gb.order.storeName;
                        gb.goodsCoverImage = gb.order.storeCover;
                        FaBuFragment.goPingJia(gb);
                    }
                });
        } else if (state == 4) {

        } else if (state == -1) {
            color = colrHui;
        } else if (state == -2) {
            color = colrHui;
        }
        // The logistics button does not depend on state: it is shown whenever logOrder is
        // non-empty.
        if (StringTool.notEmpty(orderBean.logOrder)) {
            setBtn(btn_wuliu, "查看物流", "#333333", new KKViewOnclickListener() {
                @Override
                public void onClickKK(View view) {
                    WuLiuFragment.byData(orderBean).go();
                }
            });
        }
        setTitle(orderBean.stateName, color);
    }

    /**
     * Shows the view with the given text and colour. Any colour other than colrHui gets a white
     * box with 2dp corners and a 1dp border in that colour; for example "#E2231A" gives red text
     * inside a red outline, while colrHui gets a transparent background. Color.parseColor throws
     * IllegalArgumentException on a malformed string.
     */
    public void setBtn(TextView view, String text, String color, KKViewOnclickListener listener) {
        view.setVisibility(View.VISIBLE);
        UiTool.setTextView(view, text);
        int colorInt = Color.parseColor(color);
        view.setTextColor(colorInt);
        if (!colrHui.equals(color)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.WHITE);
            drawable.setCornerRadius(CommonTool.dip2px(2));
// 设置描边的宽度 描边颜色
            drawable.setStroke(CommonTool.dip2px(1), colorInt);
            view.setBackground(drawable);
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        view.setOnClickListener(listener);
        // Android's setOnClickListener marks the view clickable even when passed null, so
        // clickable has to be cleared after it for label-only buttons.
        if (listener == null)
            view.setClickable(false);
    }

    /**
     * Uses tv_dingdan_zhuangtai, so initOrderControl must have run first.
     */
    public void setTitle(String text, String color) {
        UiTool.setTextView(tv_dingdan_zhuangtai, text);
        tv_dingdan_zhuangtai.setTextColor(Color.parseColor(color));
    }

    /**
     * isList picks the row click target. In a list the whole row opens the order detail; elsewhere
     * the row opens the goods detail, the same as tapping the image.
     */
    public void initShangPinList(final boolean isList, KKSimpleRecycleView recycleView) {
        recycleView.setData(orderBean.goodses, R.layout.wode_dingdan_list_item_center, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int type, final View parent) {
                super.initData(position, type, parent);
                // The position indexes orderBean.goodses directly, which is the same list handed
                // to setData.
                final Data_order_detail.OrderBean.GoodsesBean goodsesBean = orderBean.goodses.get(position);
                ShangPinXiangQingFragment.initShangPinTag(parent, goodsesBean.goodsTypeName);
                ParentFragment.loadImage(parent, R.id.imgv_dingdan_item, goodsesBean.goodsCoverImage);
                UiTool.setTextView(parent, R.id.tv_dingdan_title, goodsesBean.goodsName);
                UiTool.setTextView(parent, R.id.tv_dingdan_shuliang, "x" + goodsesBean.goodsQuantity);
                TextView tv_attr = parent.findViewById(R.id.tv_dingdan_attr);
                if (StringTool.isEmpty(goodsesBean.goodsAttributes))
                    tv_attr.setVisibility(View.GONE);
                else {
                    tv_attr.setVisibility(View.VISIBLE);
                    UiTool.setTextView(tv_attr, goodsesBean.goodsAttributes);
                }

                View tv_hongbao_item_qu = parent.findViewById(R.id.tv_hongbao_item_qu);
                if (StringTool.isEmpty(goodsesBean.groupZoneName))
                    tv_hongbao_item_qu.setVisibility(View.GONE);
                else
                    tv_hongbao_item_qu.setVisibility(View.VISIBLE);
                UiTool.setTextView(parent, R.id.tv_hongbao_item_qu, goodsesBean.groupZoneName);

                View iv_shangpin_quan = parent.findViewById(R.id.iv_shangpin_quan);
                if (goodsesBean.goodsIsCoupon == 1)
                    iv_shangpin_quan.setVisibility(View.VISIBLE);
                else
                    iv_shangpin_quan.setVisibility(View.GONE);
                UiTool.setTextView(parent, R.id.tv_shangpin_jiage, goodsesBean.getPrice());
                // When goodsIsRage is 1, the compound drawables on the price text are cleared by
                // passing 0 for all four.
                if (goodsesBean.goodsIsRage == 1)
                    UiTool.setCompoundDrawables(AppTool.currActivity, ((TextView) parent.findViewById(R.id.tv_shangpin_jiage)), 0, 0, 0, 0);
                TextView tv_dingdan_pingjia = parent.findViewById(R.id.tv_dingdan_pingjia);
                tv_dingdan_pingjia.setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View view) {
                        FaBuFragment.goPingJia(goodsesBean);
                    }
                });
                // The review link shows in state 3 or 5 only when goodsIscomment is 0. INVISIBLE
                // keeps its space in the layout. Store orders hide it in every case, overriding
                // this check.
                if ((orderBean.state == 3 || orderBean.state == 5) && goodsesBean.goodsIscomment == 0)
                    tv_dingdan_pingjia.setVisibility(View.VISIBLE);
                else
                    tv_dingdan_pingjia.setVisibility(View.INVISIBLE);
                if (orderBean.isBianLiDian())
                    tv_dingdan_pingjia.setVisibility(View.INVISIBLE);
                KKViewOnclickListener kkViewOnclickListener = new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View view) {
                        // Picks the goods detail screen: BaoKuan orders open it by issue number,
                        // store orders by goods and store serials, and all others by goods serial
                        // alone.
                        if (orderBean.isBaoKuan()) {
                            BaoKuanShangPinXiangQingFragment.byData(orderBean.bonusIssue + "").go();
                        } else if (orderBean.isBianLiDian()) {
                            ShangPinXiangQingBianLiDianFragment.byData(goodsesBean.goodsSerial, orderBean.storeSerial).go();
                        } else
                            ShangPinXiangQingParentFragment.byData(goodsesBean.goodsSerial).go();
                    }
                };
                parent.findViewById(R.id.imgv_dingdan_item).setOnClickListener(kkViewOnclickListener);
                if (isList) {
                    parent.setOnClickListener(new KKViewOnclickListener() {
                        @Override
                        public void onClickKK(View view) {
                            WoDeDingDanXiangQingFragment.byData(orderTypeEnum, orderBean).go();
                        }
                    });
                } else
                    parent.setOnClickListener(kkViewOnclickListener);
                // BaoKuan rows show the issue label and state text. The lottery-code link is
                // hidden when the order state is 0 or when the row is not in a list.
                if (orderBean.isBaoKuan()) {
                    TextView tv = parent.findViewById(R.id.tv_dingdan_qihao);
                    UiTool.setTextView(tv, "第" + orderBean.bonusIssue + "期");
                    tv.setVisibility(View.VISIBLE);
                    UiTool.setTextView(parent, R.id.tv_dingdan_baokuan_state, orderBean.getBaoKuanState());

                    TextView tv_chouJiangMa = parent.findViewById(R.id.tv_dingdan_chakan_choujiangma);
                    if (orderBean.state == 0 || !isList)
                        tv_chouJiangMa.setVisibility(View.GONE);
                    else
                        tv_chouJiangMa.setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.tv_dingdan_chakan_choujiangma).setOnClickListener(new KKViewOnclickListener() {
                        @Override
                        public void onClickKK(View view) {
                            ChouJiangMa.showChouJiangMaWithNoTitleDialog(orderBean.luckyResults, false);
                        }
                    });
                }
                // The after-sale button appears only for goodsState -1, and opens after-sale
                // selection for this item.
                View btn_dingdan_item_shouhou = parent.findViewById(R.id.btn_dingdan_item_shouhou);
                if (goodsesBean.goodsState == -1)
                    btn_dingdan_item_shouhou.setVisibility(View.VISIBLE);
                else
                    btn_dingdan_item_shouhou.setVisibility(View.GONE);
                btn_dingdan_item_shouhou.setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View view) {
                        ShouHouXuanZheFragment.byData(goodsesBean).go();
                    }
                });
            }
        });
    }

    /**
     * Builds a dialog holding the order serial, the total formatted through Double.valueOf and
     * Common.getPrice2RMB, and a QR image generated from takeCode.
     */
    public static void showBianLiDianDingDanErWeiMa(Data_order_detail.OrderBean orderBean) {
        LayoutInflaterTool layoutInflaterTool = LayoutInflaterTool.getInflater(3, R.layout.dialog_bianlidian_dingdan_erweima);
        View contentView = layoutInflaterTool.inflate();
        UiTool.setTextView(contentView, R.id.tv_hedui_dingdanhao, orderBean.serial + "");
        UiTool.setTextView(contentView, R.id.tv_hedui_jine, Common.getPrice2RMB(Double.valueOf(orderBean.getAllMonry())));
        ((ImageView) contentView.findViewById(R.id.imgv_bianlidian_dingdan_erweima)).setImageBitmap(QrCodeTool.initQrCode(orderBean.takeCode));
        DialogTool.initNormalDialog(contentView, 20).show();
    }
}
