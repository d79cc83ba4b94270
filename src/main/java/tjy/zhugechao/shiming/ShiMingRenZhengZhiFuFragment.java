/*
 * Runs an identity-verification screen: it shows the name and card number passed in, asks the
 * server for a verification token and fee, and then either collects payment or starts verification
 * directly. loadData fetches the token response into the shared data field, and initViews uses it
 * to decide which section is visible and what the verify button does. A paid flow goes order →
 * optional external payment → order-state query → rpToken, and every path ends in startAliAuth.
 * startAliAuth runs the RPVerify native flow, reports the returned code to the server and shows
 * the server's message in a dialog. A passing result refreshes the personal page, closes the
 * activity and broadcasts action_renzheng_chenggong.
 */
package tjy.zhugechao.shiming;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;

import tjy.meijipin.geren.GeRenFragment;
import tjy.meijipin.zhifu.ZhiFuCommon;
import tjy.zhugechao.R;

import dortaro.parent.ParentActivity;
import dortaro.parent.ParentFragment;

import utils.kkutils.AppTool;
import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKParentFragment;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.dialog.DialogSimple;
import utils.kkutils.ui.textview.SpanTextTool;

public class ShiMingRenZhengZhiFuFragment extends ParentFragment {
    View vg_shiming_zhifu;
    View tv_shiming_yizhifu;
    TextView tv_shiming_name;
    TextView tv_shiming_card;
    RadioGroup rg_zhifu_fangshi;
    RadioButton rb_zhifu_jifen;
    RadioButton rb_zhifu_zhifubao;
    RadioButton rb_zhifu_weixin;

    View btn_shiming_xiugai_xinxi;
    View btn_renzheng;
    String name;
    String card;
    /**
     * Factory that stores name and card as fragment arguments; initData reads them back with an
     * empty-string default, so any value not supplied here is sent to the server as "".
     */
    public static KKParentFragment byData(String name,String card){
        return new ShiMingRenZhengZhiFuFragment().addArgument("name",name).addArgument("card",card);
    }

    @Override
    public int initContentViewId() {
        return R.layout.zc_shiming_renzheng_zhifu;
    }

    @Override
    public void initData() {
        titleTool.setTitle("实名认证");
        // These two fields are reused unchanged for the token, order and order-state requests, so
        // all three always describe the same person.
        name=getArgument("name","");
        card=getArgument("card","");
        UiTool.setTextView(tv_shiming_name,name);
        UiTool.setTextView(tv_shiming_card,card);

        btn_shiming_xiugai_xinxi.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // Editing the details means closing the host activity; this fragment has no edit
                // form of its own.
                getActivity().finish();
            }
        });


        // The verify button gets no click listener until this request succeeds and initViews runs,
        // so tapping it earlier does nothing.
        loadData();
    }


    public void loadData(){
        showWaitingDialog("");
        Data_member_api_auth_gettoken.load(name, card, new HttpUiCallBack<Data_member_api_auth_gettoken>() {
            @Override
            public void onSuccess(Data_member_api_auth_gettoken data) {
                hideWaitingDialog();
                if(data.isDataOkAndToast()){
                    // Stored in the field rather than passed as an argument because initViews and
                    // the click listeners it installs read data later, at click time.
                    ShiMingRenZhengZhiFuFragment.this.data=data;
                    initViews();
                }
            }
        });
    }

    /**
     * Broadcast name sent after a passing verification so that other registered screens can react.
     */
    public static String action_renzheng_chenggong="action_renzheng_chenggong";
    Data_member_api_auth_gettoken data;
    public void initViews(){
        if(data==null){
            return;
        }
        UiTool.setTextView(parent,R.id.tv_shiming_fenyong,"第三方实名认证平台需要收取"+data.data.amount+"认证费用");
        // A non-null payInfo means a fee must still be paid, so the payment section is shown. A
        // null payInfo shows the already-paid text, and the button then uses the rpToken from this
        // same token response.
        if(data.data.payInfo!=null){
            vg_shiming_zhifu.setVisibility(View.VISIBLE);
            tv_shiming_yizhifu.setVisibility(View.GONE);
            SpanTextTool spanTextTool=new SpanTextTool("    ");
            spanTextTool.addString("积分支付",R.color.tv_h1);
            spanTextTool.addString("  余 "+data.data.payInfo.remain,R.color.tv_h3,12);
            spanTextTool.setTextView(rb_zhifu_jifen);

            // Each method whose key matches one of the three known keys shows its radio button and
            // stores its index as the tag, which is later sent as payType; unknown keys are
            // ignored.
            for (Data_member_api_auth_gettoken.DataBean.PayInfoBean.PayMethodsBean b : data.data.payInfo.payMethods) {
                if("INTEGRAL".equals(b.key)){
                    rb_zhifu_jifen.setVisibility(View.VISIBLE);
                    rb_zhifu_jifen.setTag(b.index);
                }

                if("ALIPAY".equals(b.key)){
                    rb_zhifu_zhifubao.setVisibility(View.VISIBLE);
                    rb_zhifu_zhifubao.setTag(b.index);
                }

                if("WEIXIN".equals(b.key)){
                    rb_zhifu_weixin.setVisibility(View.VISIBLE);
                    rb_zhifu_weixin.setTag(b.index);
                }

            }



            btn_renzheng.setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View v) {
                    //支付
                    View button = rg_zhifu_fangshi.findViewById(rg_zhifu_fangshi.getCheckedRadioButtonId());
                    // With nothing checked, getCheckedRadioButtonId returns -1, findViewById finds
                    // no view and returns null, and the user is asked to pick a method.
                    if(button==null){
                        CommonTool.showToast("请选择支付方式");
                        return;
                    }

                    // The tag is the index object from payMethods, so the "16" check matches only
                    // a String tag equal to "16". For that tag, amount becomes payInfo.amount; for
                    // any other tag it stays payInfo.thirdAmount.
                    Object payType= button.getTag();
                    String amount=data.data.payInfo.thirdAmount;
                    // 积分支付使用积分金额，其余方式使用第三方金额
                    if("16".equals(payType)){
                        amount=data.data.payInfo.amount;
                    }

                    showWaitingDialog("");
                    Data_member_api_auth_orderpay.load(name, card, amount,payType, new HttpUiCallBack<Data_member_api_auth_orderpay>() {
                        @Override
                        public void onSuccess(final Data_member_api_auth_orderpay data) {
                            hideWaitingDialog();
                            if(data.isDataOkAndToast()){
                                // A non-empty rpToken in the order reply skips external payment.
                                // Otherwise the reply goes to payChongZhi, and verification waits
                                // until its callback runs.
                                if(StringTool.notEmpty(data.data.rpToken)){
                                    startAliAuth(data.data.rpToken);
                                }else {
                                    ZhiFuCommon.payChongZhi(data.data, new Runnable() {
                                        @Override
                                        public void run() {
                                            showWaitingDialog("");
                                            // Inside this Runnable, data still refers to the order
                                            // reply, so serial comes from the created order;
                                            // inside the new callback, data is shadowed by the
                                            // order-state reply.
                                            Data_member_api_auth_queryorderstate.load(data.data.serial, name, card, new HttpUiCallBack<Data_member_api_auth_queryorderstate>() {
                                                @Override
                                                public void onSuccess(Data_member_api_auth_queryorderstate data) {
                                                    hideWaitingDialog();
                                                    if(data.isDataOkAndToast()){
                                                        // An empty rpToken here only hides the dialog,
                                                        // leaving the user on this screen with payment
                                                        // already made.
                                                        if(StringTool.notEmpty(data.data.rpToken)){
                                                            startAliAuth(data.data.rpToken);
                                                        }
                                                    }
                                                }
                                            });

                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            });
        }else {
            vg_shiming_zhifu.setVisibility(View.GONE);
            tv_shiming_yizhifu.setVisibility(View.VISIBLE);

            btn_renzheng.setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View v) {
                    // An empty token shows the message from the token response instead of starting
                    // verification.
                    if(StringTool.isEmpty(data.data.rpToken)){
                        CommonTool.showToast(data.getMsg());
                        return;
                    }
                    startAliAuth(data.data.rpToken);
                }
            });
        }
    }

    public void startAliAuth(String rpToken){

        // 启动实人认证服务
        RPVerify.startByNative(getContext(), rpToken, new RPEventListener() {
            @Override
            public void onFinish(final RPResult auditResult, final String code,final String msg) {
                LogTool.s("认证结果"+auditResult+"   "+code+"  "+msg);
                // 此处为接入方服务端获取认证结果的接口请求处理
                if("-1".equals(code)) return;
                ParentActivity.showWaitingDialogStac("");
                // The SDK's code is the only value sent to finish the order, and the reply's msg
                // is what the result dialog shows.
                Data_member_api_auth_finishorder.load(code, new HttpUiCallBack<Data_member_api_auth_finishorder>() {
                    @Override
                    public void onSuccess(final Data_member_api_auth_finishorder data) {
                        ParentActivity.hideWaitingDialogStac();
                        // Posted to the UI handler so the dialog is created on the main thread
                        // whatever thread delivers this callback.
                        AppTool.uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                DialogSimple dialogSimple = DialogSimple.showTiShiDialog("认证结果", data.msg, "确定", new KKViewOnclickListener() {
                                    @Override
                                    public void onClickKK(View v) {
                                        // Only AUDIT_PASS triggers the refresh, close and
                                        // broadcast; any other result just dismisses the dialog
                                        // and leaves the screen open for another try.
                                        if(RPResult.AUDIT_PASS.code==auditResult.code){
                                            //实名认证成功
                                            GeRenFragment.refreshData();
                                            getActivity().finish();
                                            BroadcastReceiverTool.sendAction(action_renzheng_chenggong);
                                        }
                                    }
                                }, "", null);
                                dialogSimple.show();
                            }
                        });
                    }


                });
            }
        });



    }
}
