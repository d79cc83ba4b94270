/*
 * Shows the member's bound bank card, or a panel inviting them to bind one. initData loads the
 * personal info and registers for action_yinghangka_change, so a successful binding runs loadData
 * again. initView then switches between the card panel and the empty panel. The right title button
 * and the empty panel both open YinHangKaBangDingFragment. go opens this screen only after
 * real-name verification has succeeded.
 */
package tjy.meijipin.geren.yinghanka;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.geren.Data_personal_index;
import tjy.meijipin.geren.shimingrenzheng.ShiMingRenZhengFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

public class YinHangKaGuanLiFragment extends ParentFragment {


    @Override
    public int initContentViewId() {
        return R.layout.yinghangka_guanli;
    }

    @Override
    public void initData() {
        titleTool.setTitle("银行卡管理");
        initRightTitle("绑定银行卡");

        loadData();

        // Reloads each time the binding screen broadcasts its change action, so the summary shows
        // a newly bound or re-bound card without reopening the screen.
        BroadcastReceiverTool.bindAction(getActivity(), new BroadcastReceiverTool.BroadCastWork() {
            @Override
            public void run() {
                loadData();
            }
        }, YinHangKaBangDingFragment.action_yinghangka_change);
    }

    /**
     * Only the right-hand title text changes here; tapping it opens the binding form whichever
     * label is shown.
     */
    public void initRightTitle(String s) {
        titleTool.setTitleRightTv(s, new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                new YinHangKaBangDingFragment().go();
            }
        });
    }

    public void loadData() {
        showWaitingDialog("");
        Data_personal_index.load(new HttpUiCallBack<Data_personal_index>() {
            @Override
            public void onSuccess(Data_personal_index data) {
                hideWaitingDialog();
                if (data.isDataOkAndToast()) {
                    initView(data.data.memberBaseInfo);
                }
            }
        });
    }

    public void initView(Data_personal_index.DataBean.MemberBaseInfoBean memberBaseInfo) {
        // Without a member block, neither panel's visibility is changed.
        if (memberBaseInfo == null) {
            return;
        }

        // A non-empty bankAccount is what marks a card as bound. The title button's label then
        // switches to re-binding.
        if (StringTool.notEmpty(memberBaseInfo.bankAccount)) {
            // 重新绑定
            initRightTitle("重新绑定");

            vg_no_yinghangka_parent.setVisibility(View.GONE);
            vg_yinghangka_parent.setVisibility(View.VISIBLE);

            setTextView(tv_yinghangka, memberBaseInfo.bankName);

            // Accounts longer than four characters show only their last four; for example, a
            // 16-digit account ending in 1234 shows 1234. Accounts of four characters or fewer are
            // shown whole.
            if (memberBaseInfo.bankAccount.length() > 4) {
                setTextView(tv_yinghangka_last, memberBaseInfo.bankAccount.substring(
                        memberBaseInfo.bankAccount.length() - 4));
            } else {
                setTextView(tv_yinghangka_last, memberBaseInfo.bankAccount);
            }

            loadImage(imgv_yinghangka_logo, memberBaseInfo.bankImg);
        } else {
            vg_no_yinghangka_parent.setVisibility(View.VISIBLE);
            vg_yinghangka_parent.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        vg_no_yinghangka_parent.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                new YinHangKaBangDingFragment().go();
            }
        });
    }

    View vg_no_yinghangka_parent, vg_yinghangka_parent;
    TextView tv_yinghangka, tv_yinghangka_last;
    ImageView imgv_yinghangka_logo;

    @Override
    public void go() {
        // The check sits in go, so every caller that opens this screen goes through it. Without
        // successful verification, a toast is shown and the verification screen opens instead.
        if (Data_login.getLoginBaseInfo().isRenZhengChengGong()) {
            super.go();
        } else {
            CommonTool.showToast("请实名认证");
            new ShiMingRenZhengFragment().go();
        }
    }
}
