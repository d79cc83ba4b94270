/*
 * Screen for binding an Alipay account. It prefills name and account from the bindingindex request
 * and wires the verification-code countdown to the shown phone. On submit it sends the entries
 * with account type 2 and closes the activity when the server accepts. go() guards entry, so users
 * without real-name verification are sent to the verification screen instead.
 */
package tjy.zhugechao.zhanghuguanli;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.denglu.DengLuBindPhoneFragment;
import tjy.meijipin.geren.shimingrenzheng.ShiMingRenZhengFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

public class ZC_BangDing_ZhiFuBaoFragment extends ParentFragment {
    TextView tv_bind_phone;
    TextView btn_huoqu_yanzhengma;
    EditText tv_bind_name;
    EditText et_bind_zhanghao;
    EditText et_yanzhengma;
    View btn_bind_tijiao;

    @Override
    public int initContentViewId() {
        return R.layout.zc_bangding_zhifubao;
    }

    @Override
    public void initData() {
        titleTool.setTitle("");
        titleTool.hideLine();

        // Shows the logged-in user's phone; that view is then passed with the code button to
        // initDaoJiShi.
        UiTool.setTextView(parent, R.id.tv_bind_phone, Data_login.getLoginBaseInfo().phone + "");
        loadData();

        DengLuBindPhoneFragment.initDaoJiShi(7, tv_bind_phone, btn_huoqu_yanzhengma);
        btn_bind_tijiao.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                String name = UiTool.checkNullAndToast(tv_bind_name);
                String account = UiTool.checkNullAndToast(et_bind_zhanghao);
                String captcha = UiTool.checkNullAndToast(et_yanzhengma);
                showWaitingDialog("");
                // Account type 2 matches the type the account page looks up for its Alipay row.
                // The server's message is toasted either way, and only an accepted bind closes the
                // activity.
                Data_member_api_personal_bindingaccount.load(2, name, account, captcha, new HttpUiCallBack<Data_member_api_personal_bindingaccount>() {
                    @Override
                    public void onSuccess(Data_member_api_personal_bindingaccount data_member_api_personal_bindingaccount) {
                        hideWaitingDialog();
                        CommonTool.showToast(data_member_api_personal_bindingaccount.getMsg());
                        if (data_member_api_personal_bindingaccount.isDataOk()) {
                            getActivity().finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * Prefills the name and account inputs with the currently bound values; on a rejected response
     * the fields keep whatever text they had.
     */
    public void loadData() {
        //获取支付宝账户信息
        showWaitingDialog("");
        Data_member_api_personal_bindingindex.load(new HttpUiCallBack<Data_member_api_personal_bindingindex>() {
            @Override
            public void onSuccess(Data_member_api_personal_bindingindex data_member_api_personal_bindingindex) {
                hideWaitingDialog();
                if (data_member_api_personal_bindingindex.isDataOkAndToast()) {
                    UiTool.setTextView(ZC_BangDing_ZhiFuBaoFragment.this.tv_bind_name, data_member_api_personal_bindingindex.data.name);
                    UiTool.setTextView(ZC_BangDing_ZhiFuBaoFragment.this.et_bind_zhanghao, data_member_api_personal_bindingindex.data.bankAccount);
                }
            }
        });
    }

    @Override
    public void go() {
        // Without successful real-name verification this screen does not open, and the
        // verification screen opens in its place.
        if (!Data_login.getLoginBaseInfo().isRenZhengChengGong()) {
            CommonTool.showToast("请实名认证");
            new ShiMingRenZhengFragment().go();
        } else {
            super.go();
        }

    }

}
