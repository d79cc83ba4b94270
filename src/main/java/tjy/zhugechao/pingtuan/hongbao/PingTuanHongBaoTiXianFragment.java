/*
 * Reuses the general withdrawal screen for the red packet balance. loadData fetches the extract
 * info, stores it in data and calls initViews, which fills in the balance, the description, the
 * fee row, a live fee preview and the bank card section. Before sending the withdrawal, the submit
 * listener checks the entered amount against the fetched limits. On success it broadcasts a
 * refresh to the red packet list and finishes the activity. The payment password row and the note
 * title from the parent layout are hidden.
 */
package tjy.zhugechao.pingtuan.hongbao;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import tjy.meijipin.geren.qianbao.yue.tixian.TiXianFragment;
import tjy.zhugechao.R;
import tjy.zhugechao.zhanghuguanli.ZC_ZhangHuGuanLiFragment;

import dortaro.common.Common;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

public class PingTuanHongBaoTiXianFragment extends TiXianFragment {

    /**
     * Null until the info request succeeds; initViews does nothing while it is null.
     */
    Data_member_api_redpacket_get_extract_info data;

    View vg_zhifu_mima;
    View tv_tixian_shuoming_title;

    @Override
    public void initData() {
        super.initData();

        vg_zhifu_mima.setVisibility(View.GONE);
        tv_tixian_shuoming_title.setVisibility(View.GONE);
        titleTool.setTitleRightTv("提现记录", new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                //member/api/redpacket/extracts
                new PingTuanHongBaoTiXianJiLuFragment().go();
            }
        });
    }

    @Override
    public void loadData() {
        showWaitingDialog("");
        Data_member_api_redpacket_get_extract_info.load(new HttpUiCallBack<Data_member_api_redpacket_get_extract_info>() {
            @Override
            public void onSuccess(Data_member_api_redpacket_get_extract_info data) {
                hideWaitingDialog();
                if (data.isDataOkAndToast()) {
                    PingTuanHongBaoTiXianFragment.this.data = data;
                    initViews();
                }
            }
        });
    }

    @Override
    public void initViews() {

        // initViews runs again from the reply handler once data is set, so an earlier call simply
        // returns.
        if (data == null) {
            return;
        }

        UiTool.setTextView(parent, R.id.tv_tixian_yue, data.data.remain);

        setTextView(parent, R.id.tv_tixian_shuoming, data.data.desc);

        // The fee row is hidden only when the fee rate is exactly zero.
        if (data.data.extract.fee == 0) {
            vg_shouxufei.setVisibility(View.GONE);
        } else {
            vg_shouxufei.setVisibility(View.VISIBLE);
        }
        et_tixian_jine.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    // Appending the text to "" turns it into a string; an empty field or text such
                    // as "." throws, and the amount then becomes 0.
                    tixian_jine = Double.valueOf("" + s);
                } catch (Exception e) {
                    // unparsable or empty input counts as no amount
                    tixian_jine = 0.0;
                    LogTool.ex(e);
                }

                // The fee is amount times rate, and the credited sum is amount minus fee. With 100
                // entered and a rate of 0.5, both come to 50 before formatting.
                setTextView(tv_tixian_shouxufei, Common.getPrice2(tixian_jine * data.data.extract.fee));
                setTextView(tv_tixian_daozhang, Common.getPrice2(tixian_jine - tixian_jine * data.data.extract.fee));

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // A bankState of 0 shows the add-card entry, which opens account management. Any other
        // value shows the bound card and lets the user change it.
        if (data.data.baseInfo.bankState == 0) {//没绑定银行卡
            vg_tixian_yinghang_add.setVisibility(View.VISIBLE);
            vg_tixian_yinghang.setVisibility(View.GONE);
            vg_tixian_yinghang_add.setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View v) {
                    new ZC_ZhangHuGuanLiFragment().go();
                }
            });
        } else {
            vg_tixian_yinghang_add.setVisibility(View.GONE);
            vg_tixian_yinghang.setVisibility(View.VISIBLE);

            loadImage(imv_bank, data.data.baseInfo.bankImg);
            // The bank name falls back to the account holder's name when empty, and the account
            // number line is hidden when the number is empty.
            setTextView(parent, R.id.tv_bank_name, StringTool.isEmpty(data.data.baseInfo.bankName) ? data.data.baseInfo.name : data.data.baseInfo.bankName);
            TextView tv_bank_account = (TextView) parent.findViewById(R.id.tv_bank_account);
            if (StringTool.isEmpty(data.data.baseInfo.bankAccount)) {
                tv_bank_account.setVisibility(View.GONE);
            }
            setTextView(parent, R.id.tv_bank_account, Common.getBank(data.data.baseInfo.bankAccount));
            vg_tixian_yinghang.setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View v) {
                    // Opened for a result with request code 1, unlike the add-card path, which
                    // opens account management without a result.
                    new ZC_ZhangHuGuanLiFragment().goForResult(PingTuanHongBaoTiXianFragment.this, 1);
                }
            });
        }

    }

    @Override
    public void initListener() {
        btn_tixian.setOnClickListener(new KKViewOnclickListener() {

            @Override
            public void onClickKK(View v) {

                //判断错误信息
                if (tixian_jine <= 0) {
                    CommonTool.showToast("请输入提现金额");
                    return;
                }
                if (tixian_jine > data.data.extract.max ) {
                    CommonTool.showToast("提现范围为：" + data.data.extract.min + "-" + data.data.extract.max);
                    return;
                }
                if (tixian_jine < data.data.extract.min ) {
                    CommonTool.showToast("提现范围为：" + data.data.extract.min + "-" + data.data.extract.max);
                    return;
                }

                showWaitingDialog("");
                Data_member_api_redpacket_extract.load(tixian_jine, new HttpUiCallBack<Data_member_api_redpacket_extract>() {
                    @Override
                    public void onSuccess(Data_member_api_redpacket_extract data) {

                        hideWaitingDialog();
                        if (data.isDataOkAndToast()) {
                            CommonTool.showToast("提现成功");
                            // Broadcasts a refresh so that a live red packet list reloads before
                            // this activity is finished.
                            PingTuanHongBaoFragment.refresh();
                            getActivity().finish();
                        }
                    }
                });
            }
        });

    }

}
