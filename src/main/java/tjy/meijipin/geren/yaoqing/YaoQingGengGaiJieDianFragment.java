/*
 * Lets the member view and change the account set as their parent. On open it loads
 * Data_personal_parent_info and shows that member's profile and phone, and shows an extra marker
 * view when state is 1. While the user types, each text change longer than seven characters looks
 * up a name through Data_coin_transinfo. The button submits the field's text with
 * Data_personal_parent_update and finishes the activity when the reply is OK.
 */
package tjy.meijipin.geren.yaoqing;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import tjy.meijipin.geren.GeRenFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

public class YaoQingGengGaiJieDianFragment extends ParentFragment {

    View tv_jiedian_ziji;
    EditText et_jiedian;
    TextView tv_xiugai_jiedian_name;
    View btn_genggai_jiedian;

    @Override
    public void initData() {
        titleTool.setTitle("更改接点账号");

        loadData();
    }

    public void loadData() {
        Data_personal_parent_info.load(new HttpUiCallBack<Data_personal_parent_info>() {
            @Override
            public void onSuccess(Data_personal_parent_info data_personal_parent_info) {
                if (data_personal_parent_info.isDataOkAndToast()) {
                    GeRenFragment.initGeRenXinXi(parent,data_personal_parent_info.data.baseInfo);
                    setTextView(parent, R.id.tv_geren_name, data_personal_parent_info.data.baseInfo.phone);
                    // A state of 1 shows tv_jiedian_ziji, and every other value hides it.
                    if (data_personal_parent_info.data.state == 1) {
                        tv_jiedian_ziji.setVisibility(View.VISIBLE);
                    } else {
                        tv_jiedian_ziji.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        et_jiedian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String phone = s + "";
                // Lookups start only after seven characters, so the eighth typed character sends
                // the first request, and every later change sends another one.
                if (phone.length() > 7) {
                    Data_coin_transinfo.load(phone, new HttpUiCallBack<Data_coin_transinfo>() {
                        @Override
                        public void onSuccess(Data_coin_transinfo data) {
                            // Replies can come back after further typing, and in any order, so a
                            // reply is dropped unless its account still matches the field; this
                            // stops an older lookup from overwriting the name for the current
                            // text.
                            if (!phone.equals(et_jiedian.getText().toString())) {
                                return;
                            }
                            if (data.isDataOkAndToast()) {
                                UiTool.setTextView(tv_xiugai_jiedian_name, data.data.name);
                            }
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        btn_genggai_jiedian.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // The account to submit is taken from et_jiedian through UiTool's check helper,
                // and the request is sent with whatever that helper returns.
                String pwd = UiTool.checkNullAndToast(et_jiedian);
                // The waiting dialog shown here is hidden only inside onSuccess below.
                showWaitingDialog("");

                Data_personal_parent_update.load(pwd, new HttpUiCallBack<Data_personal_parent_update>() {
                    @Override
                    public void onSuccess(Data_personal_parent_update data) {
                        hideWaitingDialog();
                        // The server message is shown in both cases, but only an OK reply finishes
                        // the hosting activity.
                        CommonTool.showToast(data.getMsg());
                        if (data.isDataOk()) {
                            getActivity().finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    public int initContentViewId() {
        return R.layout.yaoqing_genggai_jiedian;
    }
}
