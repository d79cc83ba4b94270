/*
 * Runs the payment screen for one order. It takes the order's payment data from the fragment
 * arguments, or loads it by serial, and builds groups of vouchers, coupons and balances. It hands
 * these groups to a ZhiFuFangShiControl, whose refresh callback rewrites each group's "paid /
 * still to pay" text and decides whether the third-party payment section is shown. The pay button
 * compares the chosen total with the order total, asks for confirmation when it is higher, and
 * then calls ZhiFuCommon.shouOrderZhiFu. On success it opens the completion screen and finishes
 * the activity. initData must run first, because it creates the control and fills the data that
 * initViews reads.
 */
package tjy.meijipin.zhifu;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import tjy.meijipin.geren.dingdan.daifu.DaiFu_FaQiFragment;
import tjy.meijipin.zhifu.shuzi_zhifu.ShuZiZhiFuFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.dialog.DialogTool;
import utils.kkutils.ui.textview.SpanTextTool;

public class DingDanZhiFuFragment extends ParentFragment {

    /**
     * Created anew in initData; the pay button reads its zhiFuBean, so initViews must have run
     * before a payment is started.
     */
    ZhiFuFangShiControl zhiFuFangShiControl;

    TextView tv_zhifu_gouwuquan_title;
    TextView tv_zhifu_gouwuquan_after;
    TextView tv_zhifu_youhuiquan_putong_title;
    TextView tv_zhifu_youhuiquan_putong_after;
    TextView tv_zhifu_chaojigouwuquan_title;
    TextView tv_zhifu_chaojigouwuquan_after;
    TextView tv_zhifu_daijinquan_title;
    TextView tv_zhifu_daijinquan_after;
    TextView tv_zhifu_jifen_after;
    TextView tv_zhifu_shuzi_after;
    RadioGroup rg_zhifu_3fang;

    TextView tv_label_zhifu_yunfei;
    TextView tv_label_zhifu_zongjine;


    TextView tv_zhifu_zong;
    View vg_zhifu_3fang;
    TextView tv_zhifu_money_3fang_real;
    TextView tv_zhifu_dingdanhao;

    TextView btn_show_zhifu;
    View btn_go_shuzi_zhifu;

    //数据
    String serial;
    /**
     * Either passed in through byData(Data_order_orderpay) or filled by loadData; it stays null if
     * that load returns data that fails isDataOkAndToast.
     */
    Data_order_orderpay data_order_orderpay;




    @Override
    public void initData() {

        // Concatenating with "" turns the argument into a String; byData(Data_order_orderpay)
        // stores no serial, so the default is used here.
        serial = ""+getArgument("serial", "");
        data_order_orderpay = (Data_order_orderpay) getArgument("data_order_orderpay", null);

        titleTool.setTitle("订单支付");
        // The second call overrides the first title when the serial belongs to a proxy payment.
        if (Data_order_orderpay.isDaiFu(serial))titleTool.setTitle("订单代付");

        zhiFuFangShiControl = new ZhiFuFangShiControl();

        // Data passed in is used directly with no request; otherwise it is fetched by serial,
        // which then must be set.
        if (data_order_orderpay != null)initViews();
        else loadData();
    }

    /**
     * Only onSuccess is overridden; initViews runs only when the response passes isDataOkAndToast,
     * so a bad response leaves the screen unfilled.
     */
    public void loadData(){
        showWaitingDialog("");
        Data_order_orderpay.load(serial, new HttpUiCallBack<Data_order_orderpay>(){
            @Override
            public void onSuccess(Data_order_orderpay data) {
                hideWaitingDialog();
                if (data.isDataOkAndToast()){
                    data_order_orderpay = data;
                    initViews();
                }
            }
        });
    }

    public void initTopViews(){
        // Guards the case where loading has not succeeded, since every line below dereferences the
        // order data.
        if (data_order_orderpay == null)return;
        Data_order_orderpay.DataBean data = data_order_orderpay.data;

        setTextView(tv_zhifu_dingdanhao, data.orderPay.orderSerial);

        setTextView(parent, R.id.tv_zhifu_dingdan_jine, Common.getPrice(data.orderPay.amount));
        setTextView(parent, R.id.tv_zhifu_dingdan_yunfei, Common.getPrice(data.orderPay.freight));
        setTextView(parent, R.id.tv_zhifu_dingdan_jine_all, Common.getPrice(data.orderPay.total));

    }

    public void initViews(){
        if (data_order_orderpay == null)return;
        final Data_order_orderpay.DataBean payData = data_order_orderpay.data;

        // The "find someone to pay" title button appears only when supportOtherPay equals 1 and
        // the order is not already someone else's; it opens DaiFu_FaQiFragment with the same data
        // and closes this activity.
        if (data_order_orderpay.data.orderPay.supportOtherPay == 1 && !data_order_orderpay.data.orderPay.isOthers()){//找人代付
            UiTool.setTextColor(titleTool.setTitleRightTv("找人代付", new KKViewOnclickListener() {
                @Override
                public void onClickKK(View v) {
                    DaiFu_FaQiFragment.byData(data_order_orderpay).go();
                    getActivity().finish();
                }
            }), R.color.index_hongse);
        }


        initTopViews();

        TestZhiFu5.Quan quanTiHuo      = new TestZhiFu5.Quan(false, "提货券", "lading",             1d, 0, false);
        TestZhiFu5.Quan quanGouWu      = new TestZhiFu5.Quan(false, "购物券", "coupon",                1d, 0, false);
        // Both quans in this group share the single cap couponAmountMaxuse taken from the order.
        TestZhiFu5.Group groupGouWuQuan = new TestZhiFu5.Group();
        groupGouWuQuan.addQuan(quanTiHuo);
        groupGouWuQuan.addQuan(quanGouWu);
        groupGouWuQuan.maxMoney = payData.orderPay.couponAmountMaxuse;


        TestZhiFu5.Quan quanYouHui      = new TestZhiFu5.Quan(false, "普通优惠券", "discount",             1d, 0, false);
        TestZhiFu5.Group groupYouHuiQuan = new TestZhiFu5.Group();
        groupYouHuiQuan.addQuan(quanYouHui);


        // Each coupon group is capped by its own max-use field from the order, so the control can
        // limit how much each group covers.
        groupYouHuiQuan.maxMoney = payData.orderPay.discountAmountMaxuse;



        TestZhiFu5.Quan quanChaoJi      = new TestZhiFu5.Quan(false, "超级购物券", "supercoupon",  386, 0, false);
        TestZhiFu5.Group groupChaoJiGouWuQuan = new TestZhiFu5.Group();
        groupChaoJiGouWuQuan.addQuan(quanChaoJi);
        groupChaoJiGouWuQuan.maxMoney = payData.orderPay.superCouponAmountMaxuse;



        TestZhiFu5.Quan quandaijin      = new TestZhiFu5.Quan(false, "代金券", "vwallet",          0.01, 0, false);
        TestZhiFu5.Group groupDaiJinQuan = new TestZhiFu5.Group();
        groupDaiJinQuan.addQuan(quandaijin);
        groupDaiJinQuan.maxMoney = payData.orderPay.vwalletAmountMaxUse;


        TestZhiFu5.Quan quanYuE;
        // Converts the remaining balance into whole 0.01 steps, rounding to the nearest step. A
        // remainder of 5.00 becomes 500. Integral and red-packet amounts below are converted the
        // same way.
        quanYuE      = new TestZhiFu5.Quan(payData.payMethods.CWALLET != null, "余额", "cwallet",          0.01, (int) Math.round(payData.cwalletRemain / 0.01), true);
        final TestZhiFu5.Group groupYue = new TestZhiFu5.Group();
        TestZhiFu5.Quan quanJiFen = new TestZhiFu5.Quan(payData.payMethods.INTEGRAL != null, "积分", "integral",          0.01, (int) Math.round(payData.integralRemain / 0.01), true);
        TestZhiFu5.Quan quanHongBao = new TestZhiFu5.Quan(payData.payMethods.REDPACKET != null, "红包", "redpacket",          0.01, (int) Math.round(payData.redpacketRemain / 0.01), true);
        // The red packet is also limited per item by couponAmountMaxuse, the same cap that applies
        // to the voucher group.
        quanHongBao.maxCanUse = payData.orderPay.couponAmountMaxuse;

        groupYue.addQuan(quanYuE);
        groupYue.addQuan(quanJiFen);
        groupYue.addQuan(quanHongBao);
        // A very large group cap, so this group is not held to one of the order's max-use fields;
        // its quans are bounded by the remaining amounts given above.
        groupYue.maxMoney = 1000000000;

        // Third-party payment is offered if the order lists Alipay or WeChat as a payment method.
        boolean zhifu3fang = payData.payMethods.ALIPAY != null || payData.payMethods.WEIXIN != null;


        // The order total becomes the bean's allMoney, which the pay button later compares against
        // getUseAllReal.
        TestZhiFu5.ZhiFuBean zhiFuBean = new TestZhiFu5.ZhiFuBean(
                zhifu3fang,
                payData.orderPay.total,
                groupGouWuQuan,
                groupYouHuiQuan,
                groupChaoJiGouWuQuan,
                groupYue,
                groupDaiJinQuan
        );


        // A final copy, so the value can be read inside the anonymous refresh callback.
        final boolean use3fang = zhifu3fang;
        // The callback recomputes every label from the bean each time the control reports a
        // change, so no label depends on the one before it.
        zhiFuFangShiControl.init(parent, zhiFuBean, new ZhiFuFangShiControl.OnZhiFuRefersh() {
            @Override
            public void onRefresh(TestZhiFu5.ZhiFuBean zhiFuFangShi) {

                tv_zhifu_gouwuquan_title.setText(
                        new SpanTextTool("").addString("使用提货券和购物券(最多可用", R.color.tv_h2)
                                .addString(Common.getPrice2RMB(payData.orderPay.couponAmountMaxuse), R.color.index_hongse)
                                .addString(")", R.color.tv_h2).builder
                );
                tv_zhifu_gouwuquan_after.setText(getZhiFuString(zhiFuFangShi.groupGouWuQuan.getAfterRealUse(), zhiFuFangShi.groupGouWuQuan.getAfterNeed()));


                tv_zhifu_youhuiquan_putong_title.setText(
                        new SpanTextTool("").addString("使用普通优惠券(最多可用", R.color.tv_h2)
                                .addString(payData.orderPay.discountCountMaxuse+"", R.color.index_hongse)
                                .addString("张)", R.color.tv_h2).builder
                );
                tv_zhifu_youhuiquan_putong_after.setText(getZhiFuString(zhiFuFangShi.groupYouHuiQuan.getAfterRealUse(), zhiFuFangShi.groupYouHuiQuan.getAfterNeed()));



                tv_zhifu_chaojigouwuquan_title.setText(
                        new SpanTextTool("").addString("使用超级购物券(最多可用", R.color.tv_h2)
                                .addString(payData.orderPay.superCouponCountMaxuse+"", R.color.index_hongse)
                                .addString("张)", R.color.tv_h2).builder
                );
                tv_zhifu_chaojigouwuquan_after.setText(getZhiFuString(zhiFuFangShi.groupChaoJiGouWuQuan.getAfterRealUse(), zhiFuFangShi.groupChaoJiGouWuQuan.getAfterNeed()));


                tv_zhifu_daijinquan_title.setText(
                        new SpanTextTool("").addString("使用代金券(最多可用", R.color.tv_h2)
                                .addString(Common.getPrice2RMB(payData.orderPay.vwalletAmountMaxUse), R.color.index_hongse)
                                .addString(")", R.color.tv_h2).builder
                );
                tv_zhifu_daijinquan_after.setText(getZhiFuString(zhiFuFangShi.groupDaiJinQuan.getAfterRealUse(), zhiFuFangShi.groupDaiJinQuan.getAfterNeed()));

                tv_zhifu_jifen_after.setText(getZhiFuString(zhiFuFangShi.groupYue.getAfterRealUse(), zhiFuFangShi.groupYue.getAfterNeed()));

                // The digital-payment line always shows 0 as paid, together with whatever the
                // balance group still leaves to pay.
                tv_zhifu_shuzi_after.setText(getZhiFuString(0, zhiFuFangShi.groupYue.getAfterNeed()));

                // The third-party section appears only when the balances leave a positive amount
                // and Alipay or WeChat exists. For example, with a total of 100 and balances
                // covering 80, it shows 20 and lets initPayMethd set up the radio group and
                // button. Otherwise the section is hidden and the button is enabled as "去支付".
                if (zhiFuFangShi.groupYue.getAfterNeed() > 0 && use3fang) {
                    vg_zhifu_3fang.setVisibility(View.VISIBLE);
                    setTextView(tv_zhifu_money_3fang_real, Common.getPrice2RMB(zhiFuFangShi.groupYue.getAfterNeed()));
                    data_order_orderpay.data.initPayMethd(rg_zhifu_3fang,btn_show_zhifu);
                } else {
                    vg_zhifu_3fang.setVisibility(View.GONE);
                    btn_show_zhifu.setEnabled(true);
                    setTextView(btn_show_zhifu, "去支付");
                }

                setTextView(tv_zhifu_zong, Common.getPrice2RMB(zhiFuFangShi.getUseAllReal()));
            }
        });


    }

    /**
     * 实际支付、还需支付
     */
    public SpannableStringBuilder getZhiFuString(double real, double need){
        // The "still to pay" part is appended only when need is positive: real 30 with need 0
        // gives only "实际支付" and the 30.
        SpanTextTool spanBuilder = new SpanTextTool("").addString("实际支付 ", R.color.tv_h2).addString(Common.getPrice2RMB(real), R.color.index_hongse);
        if (need > 0){
            spanBuilder.addString(", 还需支付 ", R.color.tv_h2).addString(Common.getPrice2RMB(need), R.color.index_hongse);
        }
        return spanBuilder.builder;
    }



    @Override
    public int initContentViewId() {
        return R.layout.zhifu;
    }

    @Override
    public void initListener() {


        // Opens ShuZiZhiFuFragment when the digital-payment button is tapped.
        bindFragmentBtn(btn_go_shuzi_zhifu, new ShuZiZhiFuFragment());


        btn_show_zhifu.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // Paying more than the order total needs confirmation first. For example, 120
                // chosen on a 100 order opens the dialog, and only "继续支付" goes on to zhiFu; at 100
                // or less, payment starts at once.
                if (zhiFuFangShiControl.zhiFuBean.getUseAllReal() > zhiFuFangShiControl.zhiFuBean.allMoney){
                    DialogTool.initNormalQueDingDialog("", "实际支付金额超过了订单金额，您可以减少使用券的数量，差额通过其他方式支付，是否继续支付？", "继续支付", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            zhiFu();
                        }
                    }, "修改").show();
                }else zhiFu();
            }
        });

    }

    public void zhiFu(){
        // Uses the serial inside the loaded data rather than the serial field, so this also works
        // when the fragment was built from data; the radio group's tag is passed as a string.
        ZhiFuCommon.shouOrderZhiFu(data_order_orderpay, data_order_orderpay.data.orderPay.serial, zhiFuFangShiControl.zhiFuBean, rg_zhifu_3fang.getTag()+"", getOnPaySuccess());
    }



    public ZhiFuCommon.OnPaySuccessedListener getOnPaySuccess(){
        return new ZhiFuCommon.OnPaySuccessedListener() {
            @Override
            public void onPaySuccess(final Data_order_pay data) {

                // Maps the paid method to the completion screen's type: WeChat gives 2, Alipay
                // gives 1, anything else gives 0.
                ZhiFuWanChengFragment.byData(ZhiFuCommon.isWeiXing(data.data.way)?2:(ZhiFuCommon.isAliPay(data.data.way)?1:0), data).go();
                getActivity().finish();


            }
        };
    }

    //============================================================================================================================================静态区

    public static ParentFragment byData(String serial){
        // Built this way, initData finds no data and loads it by serial.
        Bundle bundle = new Bundle();
        bundle.putString("serial", serial);
        ParentFragment f = new DingDanZhiFuFragment();
        f.setArguments(bundle);
        return f;
    }
    /**
     * Built this way, no request is made; the data travels in the Bundle as a Serializable.
     */
    public static ParentFragment byData(Data_order_orderpay data){
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_order_orderpay", data);
        ParentFragment f = new DingDanZhiFuFragment();
        f.setArguments(bundle);
        return f;
    }

}
