/*
 * Login screen that switches between password and SMS-code modes through the isYanZhengMa
 * argument. Opening it first clears the stored login; then the mode decides which input group and
 * switch buttons are visible. The login button, the two third-party buttons and the code button
 * each send a request through Data_login or Data_api_getcaptcha. Every success path ends in
 * loginSuccess, which finishes the activity and asks for a payment password if the member has
 * none. A third-party login with no bound phone continues in DengLuBindPhoneFragment.
 */
package tjy.meijipin.denglu;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import tjy.meijipin.mima.XiuGaiMimaFragment;
import tjy.zhugechao.R;
import tjy.zhugechao.wxapi.ShouQuanTool;

import dortaro.http.HttpConfigAx;
import dortaro.parent.ParentActivity;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKParentFragment;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.daojishi.DaoJiShiSimple;

public class DengLuFragment extends ParentFragment {


    EditText et_login_phone;
    EditText et_login_pwd;
    EditText et_yanzhengma;
    /**
     * Read from the argument in initData (default false). It decides both which views show and
     * which request the login button sends.
     */
    public boolean isYanZhengMa;
    TextView btn_huoqu_yanzhengma;

    View btn_go_yanzhengma_denglu;
    View btn_go_mima_denglu;
    View vg_denglu_mima;
    View vg_denglu_yanzhengma;
    View btn_denglu_wangji_mima;
    View btn_go_zhuce;
    View btn_login;
    View btn_login_zhifubao;
    View btn_login_weixin;

    @Override
    public void initData() {
        // Runs before any view setup, so a user who reaches this screen while logged in is logged
        // out and action_login_change is broadcast.
        Data_login.loginOut();
        isYanZhengMa = getArgument("isYanZhengMa", false);
        initViews();
    }

    public void initViews() {
        titleTool.setTitle("");
        titleTool.hideLine();
        // Code requests from this screen send type 2; the bind and register screens send 0 and 1.
        initDaoJiShi(2, et_login_phone, btn_huoqu_yanzhengma);

        // In code mode the password group and forgot-password button are hidden and the
        // switch-to-password button shown; password mode is the mirror image.
        if (isYanZhengMa) {
            vg_denglu_mima.setVisibility(View.GONE);
            vg_denglu_yanzhengma.setVisibility(View.VISIBLE);
            btn_go_yanzhengma_denglu.setVisibility(View.GONE);
            btn_go_mima_denglu.setVisibility(View.VISIBLE);
            btn_denglu_wangji_mima.setVisibility(View.GONE);
        } else {
            vg_denglu_mima.setVisibility(View.VISIBLE);
            vg_denglu_yanzhengma.setVisibility(View.GONE);
            btn_go_yanzhengma_denglu.setVisibility(View.VISIBLE);
            btn_go_mima_denglu.setVisibility(View.GONE);
            btn_denglu_wangji_mima.setVisibility(View.VISIBLE);
        }

        // The two switch buttons target login screens built with true and false, so each one
        // reopens this screen in the other mode.
        bindFragmentBtnAndFinish(btn_go_yanzhengma_denglu, byData(true));
        bindFragmentBtnAndFinish(btn_go_mima_denglu, byData(false));
        bindFragmentBtnAndFinish(btn_go_zhuce, new ZhuCeFragment());
        bindFragmentBtn(btn_denglu_wangji_mima, XiuGaiMimaFragment.byDataZhaoHuiDengLuMiMa());

    }

    @Override
    public void initListener() {
        btn_login_zhifubao.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                ShouQuanTool shouQuanTool = new ShouQuanTool();
                shouQuanTool.shouQuanZhiFuBao(shouQuanChengGong);
            }
        });
        btn_login_weixin.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                ShouQuanTool shouQuanTool = new ShouQuanTool();
                shouQuanTool.shouQuanWeiXin(shouQuanChengGong);
            }
        });
        // The mode is read when the button is clicked, not when the listener is set.
        btn_login.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                if (isYanZhengMa) {
                    loginYanZhengMa();
                } else {
                    loginMima();
                }

            }
        });
    }

    /**
     * Password login. A failed reply with a non-empty gotoCaptchaLogin opens the SMS-code login
     * screen and finishes this activity; any other failure does nothing further here.
     */
    public void loginMima() {
        String phoneStr = UiTool.checkNullAndToast(et_login_phone);
        String pwdStr = UiTool.checkNullAndToast(et_login_pwd);

        // 手机号为 8080 且密码以 http 开头时，改为切换服务器地址
        if (phoneStr.equals("8080") && pwdStr.startsWith("http")) {
            HttpConfigAx.baseUrl = pwdStr;
            CommonTool.showToast("修改成功");
            return;
        }

        showWaitingDialog("");
        Data_login.load(phoneStr, pwdStr, new HttpUiCallBack<Data_login>() {
            @Override
            public void onSuccess(Data_login data_login) {
                hideWaitingDialog();
                if (data_login.isDataOkAndToast()) {
                    CommonTool.showToast("登录成功");
                    loginSuccess(getActivity());
                } else {
                    if (StringTool.notEmpty(data_login.data.gotoCaptchaLogin)) {//服务端要求改用验证码登录
                        byData(true).go();
                        getActivity().finish();
                    }
                }
            }
        });
    }


    /**
     * SMS-code login. Only a successful reply leads to loginSuccess; a failure just closes the
     * waiting dialog.
     */
    public void loginYanZhengMa() {
        String phoneStr = UiTool.checkNullAndToast(et_login_phone);
        String captchaStr = UiTool.checkNullAndToast(et_yanzhengma);

        showWaitingDialog("");
        Data_login.loadByYanZhengMa(phoneStr, captchaStr, new HttpUiCallBack<Data_login>() {
            @Override
            public void onSuccess(Data_login data_login) {
                hideWaitingDialog();
                if (data_login.isDataOkAndToast()) {
                    loginSuccess(getActivity());
                }
            }
        });
    }

    /**
     * Finishes the activity if one is given, then checks the payment password. Any exception from
     * either step is caught and ignored.
     */
    public static void loginSuccess(Activity activity) {
        try {
            if (activity != null) {
                activity.finish();
            }
            checkZhiFuMima();
        } catch (Exception e) {
        }
    }

    /**
     * Opens the payment-password setup screen only when someone is logged in and the member's
     * authPwd is 0.
     */
    public static void checkZhiFuMima() {
        if (Data_login.isLogin()
                && Data_login.getLoginBaseInfo().authPwd == 0) {
            XiuGaiMimaFragment.byDataSheZhiZhiFuMiMa().go();
            CommonTool.showToast("请设置支付密码");
        }
    }

    /**
     * Sets up the code button with a countdown keyed by the current System.nanoTime value. A tap
     * sends the trimmed phone text through the image-captcha dialog to the code request. The
     * waiting dialog opened there is closed here. Only a successful reply reaches
     * onHuoQuYanZhengMaSuccess, with its status, message and data.time.
     */
    public static void initDaoJiShi(final int type, final TextView et_login_phone, final TextView btnHuoQuYanZhengMa) {
        new DaoJiShiSimple().initDaoJiShiWithPhoneCheck("" + System.nanoTime(), 0, et_login_phone, btnHuoQuYanZhengMa, btnHuoQuYanZhengMa, new DaoJiShiSimple.OnHuoQuYanZhengMa() {
            @Override
            public boolean onHuoQuYanZhengMa(final DaoJiShiSimple.OnHuoQuYanZhengMaSuccess onHuoQuYanZhengMaSuccess) {
                String phoneStr = et_login_phone.getText().toString().trim();
                Data_api_getcaptcha.load(type, phoneStr, new HttpUiCallBack<Data_api_getcaptcha>() {
                    @Override
                    public void onSuccess(Data_api_getcaptcha data_api_getcaptcha) {
                        ParentActivity.hideWaitingDialogStac();
                        if (data_api_getcaptcha.isDataOkAndToast()) {
                            onHuoQuYanZhengMaSuccess.onHuoQuYanZhengMaSuccess(
                                    data_api_getcaptcha.isDataOk(),
                                    data_api_getcaptcha.msg,
                                    data_api_getcaptcha.data.time
                            );
                        }
                    }
                });
                return false;
            }
        });
    }

    public static KKParentFragment byData(boolean isYanZhengMa) {
        return new DengLuFragment()
                .addArgument("isYanZhengMa", isYanZhengMa);
    }

    /**
     * Shared by both third-party buttons: it logs in with the returned type and authCode through
     * loadBy3Fang. On code 2000, the same data goes on to the bind screen and this activity is
     * finished.
     */
    ShouQuanTool.OnShouQuanChengGong shouQuanChengGong = new ShouQuanTool.OnShouQuanChengGong() {
        @Override
        public void onShouQuanChengGong(final Login3FangData _3FangData) {
            ParentActivity.showWaitingDialogStac("");
            Data_login.loadBy3Fang(_3FangData, new HttpUiCallBack<Data_login>() {
                @Override
                public void onSuccess(Data_login data_login) {
                    ParentActivity.hideWaitingDialogStac();
                    if (data_login.isDataOkAndToast()) {
                        CommonTool.showToast("登录成功");
                        loginSuccess(getActivity());
                    } else {
                        if (data_login.code == 2000) {//成功之后没有绑定手机号
                            CommonTool.showToast("请绑定手机号");
                            DengLuBindPhoneFragment.byData(_3FangData).go();
                            getActivity().finish();
                        }
                    }
                }
            });
        }
    };


    /**
     * Does nothing when the current fragment is already a login screen of exactly this class in
     * the same mode, so isLoginAndGo does not open a duplicate. A bind screen only matches another
     * bind screen, because the classes must be equal.
     */
    @Override
    public void go() {
        if (currentFragment != null
                && currentFragment instanceof DengLuFragment
                && currentFragment.getClass().equals(this.getClass())
                && ((DengLuFragment) currentFragment).getArgument("isYanZhengMa", false) == getArgument("isYanZhengMa", false)) {
        } else {
            super.go();
        }
    }

    @Override
    public int initContentViewId() {
        return R.layout.denglu;
    }
}
