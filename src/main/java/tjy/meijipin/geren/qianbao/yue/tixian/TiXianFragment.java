/*
 * Shows the withdraw form. loadData fetches the personal index behind a waiting dialog and stores
 * only an OK reply, then hands it to initViews, which fills the balance and shows either the bound
 * card or the add-card row. The amount watcher keeps tixian_jine and the received preview in step
 * with each keystroke. Both card rows lead to bank card management.
 */
package tjy.meijipin.geren.qianbao.yue.tixian;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import tjy.meijipin.geren.Data_personal_index;
import tjy.meijipin.geren.yinghanka.YinHangKaGuanLiFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.StringTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

/**
 * Withdraw form: balance, amount with fee and received preview, and the bank card row (or the
 * add-card row). Subclasses swap the data source in loadData, initViews and initListener and keep
 * the views.
 */
public class TiXianFragment extends ParentFragment {

    /**
     * Amount input. The watcher added in initListener writes tixian_jine and the received preview
     * from it.
     */
    public EditText et_tixian_jine;
    /**
     * The typed amount; 0 while the input is empty or not a number.
     */
    public double tixian_jine;
    public TextView tv_tixian_shouxufei;
    public TextView tv_tixian_daozhang;
    public View vg_shouxufei;
    public View vg_tixian_yinghang;
    public View vg_tixian_yinghang_add;
    public ImageView imv_bank;
    public View btn_tixian;

    /**
     * Set only by an OK reply in loadData. It is null until then, which is why initViews checks it
     * first.
     */
    Data_personal_index data_personal_index;

    @Override
    public int initContentViewId() {
        return R.layout.qianbao_tixian;
    }

    @Override
    public void initData() {
        titleTool.setTitle("提现");
        loadData();
    }

    /**
     * The balance and the bound card come from the personal index.
     */
    public void loadData() {
        showWaitingDialog("");
        Data_personal_index.load(new HttpUiCallBack<Data_personal_index>() {
            @Override
            public void onSuccess(Data_personal_index data) {
                // The dialog is hidden on every reply. On a failed one the views are left as they
                // were.
                hideWaitingDialog();
                if (data.isDataOkAndToast()) {
                    data_personal_index = data;
                    initViews();
                }
            }
        });
    }

    public void initViews() {
        if (data_personal_index == null) {
            return;
        }
        setTextView(parent, R.id.tv_tixian_yue, Common.getPrice2(data_personal_index.data.remainInfo.cwalletRemain));
        // No fee applies here, so the fee row stays hidden.
        vg_shouxufei.setVisibility(View.GONE);

        Data_personal_index.DataBean.MemberBaseInfoBean baseInfo = data_personal_index.data.memberBaseInfo;
        // A bankState of 0 shows only the add-card row. Any other value hides that row and fills
        // the bound card row with its image, name and account.
        if (baseInfo.bankState == 0) {
            vg_tixian_yinghang_add.setVisibility(View.VISIBLE);
            vg_tixian_yinghang.setVisibility(View.GONE);
        } else {
            vg_tixian_yinghang_add.setVisibility(View.GONE);
            vg_tixian_yinghang.setVisibility(View.VISIBLE);
            loadImage(imv_bank, baseInfo.bankImg);
            // When the bank name is empty, the member name is shown in its place.
            setTextView(parent, R.id.tv_bank_name, StringTool.isEmpty(baseInfo.bankName) ? baseInfo.name : baseInfo.bankName);
            setTextView(parent, R.id.tv_bank_account, Common.getBank(baseInfo.bankAccount));
        }
    }

    @Override
    public void initListener() {
        et_tixian_jine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // A field that is empty or holds something like "1.2." throws here and counts
                    // as 0, so the preview then shows 0.
                    tixian_jine = Double.valueOf("" + s);
                } catch (Exception e) {
                    tixian_jine = 0;
                }
                // No fee is taken, so the received amount is the typed one: typing 50 previews 50,
                // formatted by getPrice2.
                setTextView(tv_tixian_daozhang, Common.getPrice2(tixian_jine));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // One listener serves both rows, so a tap opens bank card management whether or not a card
        // is bound.
        KKViewOnclickListener goBank = new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                new YinHangKaGuanLiFragment().go();
            }
        };
        vg_tixian_yinghang.setOnClickListener(goBank);
        vg_tixian_yinghang_add.setOnClickListener(goBank);
    }
}
