/*
 * Runs the exchange form. initData fetches transinfo, and once that succeeds initViews shows the
 * balance, ratio and fee rate. It also adds a text watcher that recomputes the fee and net amount
 * on each edit. The submit button checks that the amount and password are not empty, then sends
 * saveswalletexchange. On success it refreshes or opens ZhiDianFragment before closing the
 * activity.
 */
package tjy.meijipin.geren.zhidian;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

public class ZhiDianDuiHuanFragment extends ParentFragment {


    @Override
    public int initContentViewId() {
        return R.layout.zhidian_duihuan;
    }

    @Override
    public void initData() {
        titleTool.setTitle("支点兑现");

        loadData();
    }

    public void loadData() {
        Data_personal_transinfo.load(new HttpUiCallBack<Data_personal_transinfo>() {
            @Override
            public void onSuccess(final Data_personal_transinfo data) {
                if (data.isDataOkAndToast()) {
                    initViews(data);
                }
            }
        });
    }

    public void initViews(Data_personal_transinfo data) {
        // The fee rate is shown as a percentage; for example, a rate of 0.5 displays as "50.0%".
        setTextView(tv_zhidian_duihuan_yue, "支点余额：" + data.data.remain
                + "  兑现比例：" + data.data.proportion + "  税收："
                + data.data.swalletFee * 100 + "%");

        // The watcher is added only after transinfo arrives, because it reads
        // data.data.swalletFee. Text typed earlier gets no estimate until the next change.
        et_zhidian_duihuan_jine.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that fails to parse, such as an empty field or a lone dot, is logged and
                // counted as 0, so both estimates show zero.
                double v = 0;
                try {
                    v = Double.valueOf(s + "");
                } catch (Exception e) {
                    LogTool.ex(e);
                }

                // Fee equals amount times rate; for example, 100 at a rate of 0.5 gives 50.
                setTextView(tv_tixian_shouxufei,
                        Common.getPrice2RMB(v * data.data.swalletFee));
                // Net amount equals amount minus fee; with the same numbers, 100 minus 50 gives
                // 50.
                setTextView(tv_tixian_daozhang,
                        Common.getPrice2RMB(v - v * data.data.swalletFee));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initListener() {
        btn_zhidian_duihuan.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                String jine = et_zhidian_duihuan_jine.getText().toString().trim();
                // An empty amount shows the field's hint as the toast and stops before any request
                // is made.
                if (StringTool.isEmpty(jine)) {
                    CommonTool.showToast(et_zhidian_duihuan_jine.getHint());
                    return;
                }

                String pwd = et_zhifu_pwd.getText().toString().trim();
                if (StringTool.isEmpty(pwd)) {
                    CommonTool.showToast(et_zhifu_pwd.getHint());
                    return;
                }

                showWaitingDialog("");
                Data_personal_saveswalletexchange.load(jine, pwd, new HttpUiCallBack<Data_personal_saveswalletexchange>() {
                    @Override
                    public void onSuccess(Data_personal_saveswalletexchange data) {
                        hideWaitingDialog();
                        if (data.isDataOkAndToast()) {
                            CommonTool.showToast("兑换成功");
                            // Refreshes the wallet screen if one is alive and opens a new one
                            // otherwise, so the new balance is visible once this activity
                            // finishes.
                            ZhiDianFragment.goOrRefresh();
                            getActivity().finish();
                        }
                    }
                });
            }
        });
    }

    TextView tv_zhidian_duihuan_yue, tv_tixian_daozhang, tv_tixian_shouxufei;
    EditText et_zhidian_duihuan_jine;
    public EditText et_zhifu_pwd;
    public View btn_duihuan;
    View btn_zhidian_duihuan;
}
