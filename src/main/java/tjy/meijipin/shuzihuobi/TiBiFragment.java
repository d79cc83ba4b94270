/*
 * Withdrawal screen for one coin. loadData fetches the limits, fee and balance into dataInfo, and
 * the summary line is redrawn from it when the data loads and on every edit of the amount. The
 * submit button checks the amount against min, max and the balance, then sends the code, address
 * and amount; on success it moves to the withdrawal records through ShuZiYueFragment.goList. The
 * scan button fills the address from a result delivered to onActivityResult, and the all button
 * copies the balance into the amount field.
 */
package tjy.meijipin.shuzihuobi;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;

import tjy.meijipin.shouye.bianlidian.bianlidianguanli.SaoMaUtils;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.SaoMaTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKParentFragment;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.textview.SpanTextTool;

public class TiBiFragment extends ParentFragment {

    View btn_tibi, btn_tibi_saoma, btn_tibi_quanbu;
    EditText et_tibi_dizhi, et_tibi_shuliang;
    TextView tv_tibi_shuoming;
    String code = "";

    /**
     * Stays null until the info request succeeds; refreshShuoMing, submit and the all button each
     * check for null, so they do nothing before then.
     */
    Data_coin_extractinfo.DataBean dataInfo;

    @Override
    public void initData() {

        code = getArgument("code", "") + "";

        titleTool.setTitle("提币");
        et_tibi_shuliang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke redraws the summary, although its content depends only on
                // dataInfo and not on the typed amount.
                refreshShuoMing();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        loadData();
    }

    public void loadData() {
        Data_coin_extractinfo.load(code, new HttpUiCallBack<Data_coin_extractinfo>() {
            @Override
            public void onSuccess(Data_coin_extractinfo data) {
                if (data.isDataOkAndToast()) {
                    //可用余额
                    dataInfo = data.data;
                    refreshShuoMing();
                }
            }
        });
    }

    public void refreshShuoMing() {
        // The watcher can fire before the info request returns, so this check keeps it from
        // reading the empty model.
        if (dataInfo == null) {
            return;
        }

        new SpanTextTool("")
                .addString("可用：", R.color.tv_h3)
                .addString(Common.getPriceHuoBi(dataInfo.coinWallet.remain), R.color.index_hongse)
                .addString("   手续费：", R.color.tv_h3)
                .addString(dataInfo.extract.coinFee, R.color.index_hongse)
                .setTextView(tv_tibi_shuoming);
    }


    @Override
    public void initListener() {
        //提币
        btn_tibi.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // An empty field is toasted and ends the click (checkNullAndToast); missing info
                // stops the submit here.
                String liang = UiTool.checkNullAndToast(et_tibi_shuliang);
                String dizhi = UiTool.checkNullAndToast(et_tibi_dizhi);
                if (StringTool.notEmpty(liang) && dataInfo != null) {
                    Double dValue = Double.valueOf(liang);
                    // Both limits are inclusive: with min 0.1 and max 100, an amount of 100 passes
                    // and 150 gets the range toast.
                    if (dValue > dataInfo.extract.max || dValue < dataInfo.extract.min) {
                        CommonTool.showToast("提币范围：" + dataInfo.extract.min + "-" + dataInfo.extract.max);
                        return;
                    }
                    // Checked after the range, so with remain 20 an amount of 50 that lies inside
                    // the range still fails here.
                    if (dValue > dataInfo.coinWallet.remain) {
                        CommonTool.showToast("余额不足");
                        return;
                    }

                    // The dialog is hidden again in onSuccess, before the result is checked.
                    showWaitingDialog("");
                    // The amount is sent in plain notation, so an input of "5" goes out as "5.0".
                    Data_coin_extract.load(code, dizhi, BigDecimal.valueOf(dValue).toPlainString(), new HttpUiCallBack<Data_coin_extract>() {
                        @Override
                        public void onSuccess(Data_coin_extract data) {
                            hideWaitingDialog();
                            if (data.isDataOkAndToast()) {
                                CommonTool.showToast("提交成功");
                                // 2表示跳转到提币列表
                                ShuZiYueFragment.goList(code, 2);
                            }
                        }
                    });
                }
            }
        });

        //提币-扫码
        btn_tibi_saoma.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // The scan result arrives later in onActivityResult, not here.
                SaoMaUtils.scan(TiBiFragment.this);
            }
        });

        //提币-全部
        btn_tibi_quanbu.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                if (dataInfo != null) {
                    // Fills the amount with the whole remaining balance; submit still checks it
                    // against min and max.
                    setTextView(et_tibi_shuliang, dataInfo.coinWallet.remain);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any failure while parsing the scan result is logged, and the address field is left as it
        // was.
        try {
            SaoMaTool.parseResult(requestCode, resultCode, data, new SaoMaTool.OnSaoMaSuccess() {
                @Override
                public void onSuccess(String resultText) {
                    UiTool.setTextView(et_tibi_dizhi, resultText);
                }
            });
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    public static KKParentFragment byData(String code) {
        return new TiBiFragment().addArgument("code", code);
    }

    @Override
    public int initContentViewId() {
        return R.layout.tibi;
    }
}
