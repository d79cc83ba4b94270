/*
 * Collects a name and ID card number for real-name verification. The button passes both to
 * ShiMingRenZhengZhiFuFragment and opens it. The fragment listens for that page's
 * action_renzheng_chenggong broadcast and finishes its own activity when it arrives. go() routes
 * the user by login auth state, and goWithNotCheck opens this form without that check.
 */
package tjy.zhugechao.shiming;

import android.view.View;
import android.widget.EditText;

import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.geren.shimingrenzheng.ShiMingRenZhengJieGuoFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.parent.KKViewOnclickListener;

public class ShiMingRenZhengNameFragment extends ParentFragment {

    EditText et_shiming_name;
    EditText et_shiming_card;
    View btn_renzheng;

    @Override
    public void initData() {
        titleTool.setTitle("实名认证");
        btn_renzheng.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                // Each field is checked with UiTool.checkNullAndToast before its value is handed
                // to byData.
                ShiMingRenZhengZhiFuFragment.byData(UiTool.checkNullAndToast(et_shiming_name), UiTool.checkNullAndToast(et_shiming_card)).go();
            }
        });
        // The binding is tied to this fragment's activity, which is what the callback closes.
        BroadcastReceiverTool.bindAction(getActivity(), new BroadcastReceiverTool.BroadCastWork() {
            @Override
            public void run() {
                getActivity().finish();
            }
        }, ShiMingRenZhengZhiFuFragment.action_renzheng_chenggong);
    }

    @Override
    public void go() {
        // Any authState other than 2 opens this form. A state of 2 opens
        // ShiMingRenZhengJieGuoFragment.
        if (Data_login.getLoginBaseInfo().authState != 2) {
            super.go();
        } else {
            new ShiMingRenZhengJieGuoFragment().go();
        }
    }

    /**
     * Calls super.go() directly, so the form opens whatever authState is.
     */
    public void goWithNotCheck() {
        super.go();
    }

    @Override
    public int initContentViewId() {
        return R.layout.zc_shiming_renzheng;
    }
}
