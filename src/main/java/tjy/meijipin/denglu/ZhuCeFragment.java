/*
 * Registration screen used both for plain sign-up and for finishing a third-party login. The
 * login3FangData argument decides the path. The default type -1 sends a plain registration and, on
 * success, finishes the activity and opens the login screen. Any other type registers through
 * Data_login with the third-party type and authCode, so the reply is saved as a login before
 * loginSuccess runs. The phone field is prefilled from the argument, and the agreement view opens
 * the registration agreement page.
 */
package tjy.meijipin.denglu;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import tjy.meijipin.common.BangZhuFragment;
import tjy.zhugechao.R;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKParentFragment;
import utils.kkutils.parent.KKViewOnclickListener;

public class ZhuCeFragment extends ParentFragment {


    View btn_zhuce;
    View btn_go_denglu;
    EditText et_zhuce_phone;
    EditText et_zhuce_mima;
    TextView btn_huoqu_yanzhengma;
    EditText et_yanzhengma;
    EditText et_zhuce_yaoqing_phone;
    View tv_zhuce_xieyi;

    @Override
    public void initData() {
        titleTool.setTitle("");
        titleTool.hideLine();
    }
    @Override
    public void initListener() {
        // Code requests from this screen send type 1.
        DengLuFragment.initDaoJiShi(1, et_zhuce_phone, btn_huoqu_yanzhengma);
        // With no argument the new Login3FangData keeps type -1 and a null phone, which selects
        // plain registration.
        final Login3FangData login3FangData = getArgument("login3FangData",new Login3FangData());
        UiTool.setTextView(et_zhuce_phone,login3FangData.phone);
        btn_zhuce.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                String phoneStr = UiTool.checkNullAndToast(et_zhuce_phone);
                String yanzhengmaStr = UiTool.checkNullAndToast(et_yanzhengma);
                String mimaStr = UiTool.checkNullAndToast(et_zhuce_mima);
                // The invitation field is sent as recommendCode in both registration requests.
                String yaoqingPhoneStr = UiTool.checkNullAndToast(et_zhuce_yaoqing_phone);
                showWaitingDialog("");

                // Only data from a third-party login has a type other than the constructor's
                // default -1.
                if (login3FangData.type == -1) {
                    Data_reg.load(phoneStr, mimaStr, yanzhengmaStr, yaoqingPhoneStr, new HttpUiCallBack<Data_reg>() {
                        @Override
                        public void onSuccess(Data_reg data_reg) {
                            hideWaitingDialog();
                            if (data_reg.isDataOkAndToast()) {
                                CommonTool.showToast("注册成功");
                                getActivity().finish();
                                // Plain registration saves no token, so the user is sent to the
                                // login screen afterwards.
                                new DengLuFragment().go();
                            }
                        }
                    });
                } else {
                    Data_login.loadBy3FangZhuCe(login3FangData, phoneStr, mimaStr, yanzhengmaStr, yaoqingPhoneStr,
                            new HttpUiCallBack<Data_login>() {
                                @Override
                                public void onSuccess(Data_login data_login) {
                                    hideWaitingDialog();
                                    if (data_login.isDataOkAndToast()) {
                                        CommonTool.showToast("注册成功");
                                        // Data_login.getCallBack has already stored this reply
                                        // before this callback runs, so loginSuccess sees the new
                                        // member for its payment-password check.
                                        DengLuFragment.loginSuccess(getActivity());
                                    }
                                }
                            });
                }

            }
        });
        bindFragmentBtnAndFinish(btn_go_denglu,new DengLuFragment());
        initXieYi(tv_zhuce_xieyi);
    }

    /**
     * Attaches to any view a click that opens the agreement page from HttpToolAx.getHtmlUrl in
     * BangZhuFragment, titled 注册协议.
     */
    public static void initXieYi(View view) {
        view.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                BangZhuFragment.byData(HttpToolAx.getHtmlUrl("member/regist_agreement_app.html"),"注册协议").go();
            }
        });
    }
    public static KKParentFragment byData(Login3FangData login3FangData){
        return new ZhuCeFragment().addArgument("login3FangData",login3FangData);
    }

    @Override
    public int initContentViewId() {
        return R.layout.denglu_zhuce;
    }
}
