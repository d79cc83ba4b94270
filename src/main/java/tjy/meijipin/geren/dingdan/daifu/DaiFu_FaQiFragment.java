/*
 * Lets the user ask another person to pay an order. initData shows the pay serial and total from
 * the Data_order_orderpay argument and looks up a nickname each time the phone field holds 11 or
 * more characters. The nickname view doubles as shared state: the send button refuses while it is
 * empty, so sending needs a lookup that succeeded for the current number. After confirmation the
 * request goes out through Data_order_othersorder, and success opens the completion screen and
 * closes the activity. initQueryName wires the same lookup onto any field and label pair.
 */
package tjy.meijipin.geren.dingdan.daifu;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import tjy.meijipin.zhifu.Data_order_orderpay;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.common.DialogUtils;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

public class DaiFu_FaQiFragment extends ParentFragment {
    Data_order_orderpay data;
    TextView tv_daifu_name;
    EditText et_daifu_shouji;
    TextView tv_daifu_beizhu;
    View btn_faqi_daifu;

    /**
     * Attaches the phone-to-nickname lookup to any EditText and target TextView. Example: typing a
     * 10th character just clears the label, the 11th clears it and starts a lookup, and a 12th
     * starts another.
     */
    public static void initQueryName(final EditText et, final TextView set) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // The label is cleared before each lookup so a name from the previous number
                    // is not left on screen while the request is pending, and it stays empty if
                    // the lookup fails.
                    if (s.length() >= 11) {
                        UiTool.setTextView(set, "");
                        Data_personal_queryname.load("" + s, new HttpUiCallBack<Data_personal_queryname>() {
                            @Override
                            public void onSuccess(Data_personal_queryname data_personal_queryname) {
                                if (data_personal_queryname.isDataOk()) {
                                    UiTool.setTextView(set, data_personal_queryname.data.result.nickname);
                                }
                            }
                        });
                    } else {
                        UiTool.setTextView(set, "");
                    }
                } catch (Exception e) {
                    LogTool.ex(e);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        titleTool.setTitle("发起代付");
        // No fallback is given, so this screen needs the "data" argument that byData sets; the
        // lines below read through it.
        data = (Data_order_orderpay) getArgument("data", null);
        setTextView(parent, R.id.tv_daifu_order, "支付订单号:" + data.data.orderPay.serial);
        setTextView(parent, R.id.tv_daifu_jine, Common.getPrice2(Double.valueOf(data.data.orderPay.total)));

        // The same lookup rule as initQueryName, but it writes to this fragment's name view, which
        // the send button later checks.
        et_daifu_shouji.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (s.length() >= 11) {
                        setTextView(tv_daifu_name, "");
                        Data_personal_queryname.load("" + s, new HttpUiCallBack<Data_personal_queryname>() {
                            @Override
                            public void onSuccess(Data_personal_queryname data_personal_queryname) {
                                if (data_personal_queryname.isDataOk()) {
                                    setTextView(tv_daifu_name, data_personal_queryname.data.result.nickname);
                                }
                            }
                        });
                    } else {
                        setTextView(tv_daifu_name, "");
                    }
                } catch (Exception e) {
                    LogTool.ex(e);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btn_faqi_daifu.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // The inputs are read once and kept final so the confirmation and network
                // callbacks use the values from the moment of the click.
                final String phone = et_daifu_shouji.getText().toString().trim();
                final String beizhu = tv_daifu_beizhu.getText().toString().trim();
                final String name = tv_daifu_name.getText().toString().trim();
                // An empty name means no successful lookup for what is in the phone field,
                // including numbers shorter than 11 characters, so the user is asked for a correct
                // phone number instead.
                if (StringTool.isEmpty(name)) {
                    CommonTool.showToast("请填写正确的手机号码");
                    return;
                }
                // The dialog shows the looked-up name and phone; the cancel button has no
                // listener.
                DialogUtils.showTiShiDialog_CenterContent("确认发送给", name + "\n" + phone, "确定", new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View v) {
                        // The waiting dialog is hidden in the success callback, before the result
                        // is checked.
                        showWaitingDialog("");
                        Data_order_othersorder.load(data.data.orderPay.serial, phone, beizhu, new HttpUiCallBack<Data_order_othersorder>() {
                            @Override
                            public void onSuccess(Data_order_othersorder data_order_othersorder) {
                                hideWaitingDialog();
                                if (data_order_othersorder.isDataOkAndToast()) {
                                    // The completion screen is opened before this activity is
                                    // finished.
                                    new DaiFu_FaQiWanChengFragment().go();
                                    getActivity().finish();
                                }
                            }
                        });
                    }
                }, "取消", null);
            }
        });
    }

    /**
     * Stores the pay data as a Serializable under "data", the key initData reads.
     */
    public static ParentFragment byData(Data_order_orderpay data) {
        ParentFragment fragment = new DaiFu_FaQiFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentViewId() {
        return R.layout.daifu;
    }
}
