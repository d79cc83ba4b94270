/*
 * Binds a phone number to a third-party login that came back with no phone. It reuses the login
 * screen's fields and inherited listeners setup but overrides initData, so that screen's loginOut
 * call and mode argument are skipped. The login button sends phone, SMS code and the third-party
 * type and authCode. A success finishes through loginSuccess, and code 3000 moves on to
 * registration.
 */
package tjy.meijipin.denglu;

import android.view.View;

import tjy.zhugechao.R;

import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKParentFragment;
import utils.kkutils.parent.KKViewOnclickListener;

public class DengLuBindPhoneFragment extends DengLuFragment {

    /**
     * The login3FangData argument supplies the type and authCode that the bind request needs.
     */
    public static KKParentFragment byData(final Login3FangData login3FangData) {
        return new DengLuBindPhoneFragment()
                .addArgument("login3FangData", login3FangData);
    }

    @Override
    public void initData() {
        initViews();
    }

    @Override
    public void initViews() {
        titleTool.setTitle("绑定手机");
        titleTool.hideLine();
        // Code requests from this screen send type 0.
        initDaoJiShi(0, et_login_phone, btn_huoqu_yanzhengma);
        final Login3FangData loginData = getArgument("login3FangData", new Login3FangData());
        btn_login.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                final String phoneStr = UiTool.checkNullAndToast(et_login_phone);
                final String captchaStr = UiTool.checkNullAndToast(et_yanzhengma);
                showWaitingDialog("");
                Data_login.loadByYanZhengMa3Fang(loginData, phoneStr, captchaStr, new HttpUiCallBack<Data_login>() {
                    @Override
                    public void onSuccess(Data_login data_login) {
                        hideWaitingDialog();
                        if (data_login.isDataOkAndToast()) {
                            loginSuccess(getActivity());
                        } else if (data_login.code == 3000) {
                            loginData.phone = phoneStr;
                            loginData.logincaptcha = captchaStr;
                            ZhuCeFragment.byData(loginData).go();
                            getActivity().finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initListener() {
        // btn_login got this screen's listener in initViews; the login screen's listeners are not for this screen.
    }

    @Override
    public int initContentViewId() {
        return R.layout.denglu_bind_phone;
    }
}
