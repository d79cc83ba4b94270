/*
 * Lets the user exchange points once the exchange settings have loaded. initViews then shows the
 * current remain and adds a shortcut that copies remain into the amount field. It also wires a
 * live preview built from the amount and ratio, and a submit button that checks min and max before
 * posting the exchange. On success it broadcasts a refresh for tab 0 of the points screen and
 * closes the activity.
 */
package tjy.meijipin.geren.qianbao.jidian;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.MathTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

public class JiDianDuiHuanFragment extends ParentFragment {
    public EditText et_zhifu_pwd;

    @Override
    public void initData() {
        titleTool.setTitle("积点兑换");

        loadData();
    }

    public void loadData() {
        Data_member_api_personal_point_exchange_info.load(new HttpUiCallBack<Data_member_api_personal_point_exchange_info>() {
            @Override
            public void onSuccess(Data_member_api_personal_point_exchange_info data) {
                if (data.isDataOkAndToast()) {
                    initViews(data);
                }
            }
        });
    }

    /**
     * Runs only after a successful info load, so every listener below can read _data. Until then,
     * the field and the button have no listeners.
     */
    public void initViews(Data_member_api_personal_point_exchange_info _data) {
        UiTool.setTextView(parent, R.id.tv_dangqian_jidian, _data.data.remain);

        parent.findViewById(R.id.tv_jidian_quanbuduihuan).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                UiTool.setTextView(et_zhidian_duihuan_jine, _data.data.remain);
            }
        });

        et_zhidian_duihuan_jine.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or unparsable text leaves num at 0, so the preview is computed from 0
                // instead of failing.
                double num = 0;
                try {
                    num = Double.valueOf(s + "");
                } catch (Exception e) {
                    LogTool.ex(e);
                }
                double jidian_keduihaun = MathTool.cheng(num, _data.data.exchangeParam.ratio);

                setTextView(parent, R.id.tv_jidian_keduihaun, Common.getPrice2(jidian_keduihaun) + "积分");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btn_zhidian_duihuan.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                String amount = UiTool.checkNullAndToast(et_zhidian_duihuan_jine);
                double am = Double.valueOf(amount);
                // The range is inclusive. With min 10 and max 100, both 10 and 100 pass, while 9.5
                // or 101 is rejected with a toast showing the range.
                if (am > _data.data.exchangeParam.max || am < _data.data.exchangeParam.min) {
                    CommonTool.showToast("兑换数量" + _data.data.exchangeParam.min + "-" + _data.data.exchangeParam.max);
                    return;
                }

                Data_member_api_personal_point_exchange.load(amount, new HttpUiCallBack<Data_member_api_personal_point_exchange>() {
                    @Override
                    public void onSuccess(Data_member_api_personal_point_exchange beans) {
                        hideWaitingDialog();
                        // The server message is shown whatever the outcome; only a successful
                        // result refreshes and closes.
                        CommonTool.showToast(beans.getMsg());
                        if (beans.isDataOk()) {
                            // A throwaway JiDianFragment works here because refresh only sends the
                            // action_yue_go_index broadcast. Any points screen listening for it
                            // reloads its first tab.
                            new JiDianFragment().refresh(0);
                            getActivity().finish();
                        }
                    }
                });
            }
        });


    }

    EditText et_zhidian_duihuan_jine;
    View btn_zhidian_duihuan;

    @Override
    public int initContentViewId() {
        return R.layout.geren_qianbao_jidian_duihuan;
    }

    @Override
    public void initListener() {

    }
}
