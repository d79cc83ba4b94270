/*
 * Screen for sending wallet balance to another account by phone number. initData sets the title,
 * wires the captcha countdown to the logged-in phone, and attaches a watcher that formats the
 * typed number and looks up the recipient's name. It then loads the current balance. The send
 * button checks each field in turn and stops with a toast at the first problem. Only when every
 * check passes does zhuanzhang post the transfer with type 0; on success it closes this screen and
 * opens the balance screen.
 */
package tjy.meijipin.geren.qianbao.yue.zhuanzhang;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.denglu.DengLuFragment;
import tjy.meijipin.geren.qianbao.yue.Data_personal_cwalletlist;
import tjy.meijipin.geren.qianbao.yue.YueFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

public class ZhuanZhangFragment extends ParentFragment {
    View vg_zhuanzhang_name;
    TextView tv_zhuanzhang_name;
    public TextView tv_zhuanzhang_shoujihao;
    TextView btn_yanzhengma_huoqu;
    EditText et_mima_yanzhengma;
    public EditText et_zhifu_pwd;
    public EditText et_zhuanzhang_shoujihao, et_zhuanzhang_jine;
    public View btn_zhuanzhang;

    @Override
    public int initContentViewId() {
        return R.layout.zhuanzhang;
    }

    public void initViews() {

        // The countdown helper reads the phone from a TextView. A view that is never added to the
        // layout carries the logged-in user's number to it without showing it on screen.
        TextView tv = new TextView(getActivity());//隐藏的不好发送验证码
        setTextView(tv, Data_login.getLoginBaseInfo().phone);
        DengLuFragment.initDaoJiShi(0, tv, btn_yanzhengma_huoqu);


        tv_zhuanzhang_shoujihao.setVisibility(View.GONE);
        et_zhuanzhang_shoujihao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Builds a display copy with a space after the 3rd and 7th characters, so typing
                // 13812345678 shows "138 1234 5678". The edit text itself keeps the raw digits.
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < s.length(); i++) {
                    sb.append(s.charAt(i) + "");
                    if (i == 2)
                        sb.append(" ");
                    if (i == 6)
                        sb.append(" ");
                }
                if (sb.length() > 0) {
                    tv_zhuanzhang_shoujihao.setVisibility(View.VISIBLE);
                } else {
                    tv_zhuanzhang_shoujihao.setVisibility(View.GONE);
                }

                // Runs on every keystroke, so once the text reaches 11 characters each further
                // change sends a new lookup.
                refreshName(s + "");
                setTextView(tv_zhuanzhang_shoujihao, sb.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

    }

    public void refreshName(final String phone) {
        //查询姓名
        if (phone.length() < 11) {
            vg_zhuanzhang_name.setVisibility(View.GONE);
        } else {
            Data_personal_getname.load(phone, new HttpUiCallBack<Data_personal_getname>() {

                @Override
                public void onSuccess(Data_personal_getname o) {
                    // Replies can arrive out of order while the user keeps typing. A reply for a
                    // number that no longer matches the field is dropped, so a stale name is not
                    // shown.
                    if (!phone.equals(et_zhuanzhang_shoujihao.getText().toString())) {
                        return;
                    }
                    if (o.isDataOkAndToast()) {
                        // Only names longer than one character are shown, with the first character
                        // replaced by an asterisk; a three-character name shows as * plus its last
                        // two characters. A one-character name leaves the row as it was.
                        if (o.data.name.length() > 1) {
                            vg_zhuanzhang_name.setVisibility(View.VISIBLE);
                            setTextView(tv_zhuanzhang_name, "*" + o.data.name.substring(1));
                        }
                    } else {
                        vg_zhuanzhang_name.setVisibility(View.GONE);
                    }

                }
            });
        }
    }

    public void loadData() {
        // Requests the first page with one entry just to read data.remain, which Common.getPrice2C
        // formats into the balance text. The method value comes from a fresh YueFragment instance.
        Data_personal_cwalletlist.load(new YueFragment().method, "0", 1, 1, new HttpUiCallBack<Data_personal_cwalletlist>() {

            @Override
            public void onSuccess(Data_personal_cwalletlist o) {
                if (o.isDataOkAndToast()) {
                    setTextView(parent, R.id.tv_zhuanzhang_yue, Common.getPrice2C(o.data.remain));
                }
            }
        });
    }

    /**
     * 转账
     */
    public void zhuanzhang(String phone, String money, String pwd, String yanzhengma) {
        // The waiting dialog is hidden in onSuccess before the result is checked, so it closes
        // whether the server accepts or rejects the transfer.
        showWaitingDialog("");
        Data_personal_cwallettrans.load(0, phone, money, pwd, yanzhengma, new HttpUiCallBack<Data_personal_cwallettrans>() {

            @Override
            public void onSuccess(Data_personal_cwallettrans o) {
                hideWaitingDialog();
                if (o.isDataOkAndToast()) {
                    CommonTool.showToast("转账成功");
                    // The current activity is finished before the balance screen is opened, so
                    // going back does not return to the filled-in form.
                    getActivity().finish();
                    YueFragment.byData(0).go();
                }
            }
        });
    }

    /**
     * 初始换数据
     */
    @Override
    public void initData() {
        titleTool.setTitle("转账");
        initViews();
        loadData();
    }

    /**
     * 初始换监听
     */
    @Override
    public void initListener() {
        btn_zhuanzhang.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                String shoujihao = et_zhuanzhang_shoujihao.getText().toString().trim();
                if (StringTool.isEmpty(shoujihao)) {
                    CommonTool.showToast(et_zhuanzhang_shoujihao.getHint());
                    return;
                }
                // The trimmed number is compared with the logged-in phone, so a transfer to one's
                // own account is refused before any request is sent.
                if (shoujihao.equals(Data_login.getLoginBaseInfo().phone)) {
                    CommonTool.showToast("不能给自己账号转账");
                    return;
                }
                // The amount is passed on as trimmed text; no numeric check is made here.
                String jine = et_zhuanzhang_jine.getText().toString().trim();
                if (StringTool.isEmpty(jine)) {
                    CommonTool.showToast("请输入转账金额");
                    return;
                }
                String yanzhengma = et_mima_yanzhengma.getText().toString().trim();
                if (StringTool.isEmpty(yanzhengma)) {
                    CommonTool.showToast(et_mima_yanzhengma.getHint());
                    return;
                }
                String pwd = et_zhifu_pwd.getText().toString().trim();
                if (StringTool.isEmpty(pwd)) {
                    CommonTool.showToast(et_zhifu_pwd.getHint());
                    return;
                }
                // Arguments go in the order phone, amount, password, captcha, and zhuanzhang
                // forwards them to load as target, amount, password and captcha.
                zhuanzhang(shoujihao, jine, pwd, yanzhengma);
            }
        });
    }

    /**
     * 点击跳转
     */

    @Override
    public void go() {
        super.go();
    }

}
