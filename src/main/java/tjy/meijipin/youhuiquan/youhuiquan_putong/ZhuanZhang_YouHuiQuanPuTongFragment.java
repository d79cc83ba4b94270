/*
 * Turns the balance transfer form into a transfer counted in coupons. byData puts the coupon
 * balance into the arguments, and initData reads it before the parent sets up the form. After that
 * setup, initData relabels the fields for a count. loadData does nothing, because the balance is
 * already known. zhuanzhang sends the transfer with type 3; on success it closes this screen and
 * opens the ordinary coupon records.
 */
package tjy.meijipin.youhuiquan.youhuiquan_putong;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import tjy.meijipin.geren.qianbao.yue.zhuanzhang.Data_personal_cwallettrans;
import tjy.meijipin.geren.qianbao.yue.zhuanzhang.ZhuanZhangFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.http.HttpUiCallBack;

/**
 * Transfer of ordinary discount coupons: the transfer form, counted in coupons.
 */
public class ZhuanZhang_YouHuiQuanPuTongFragment extends ZhuanZhangFragment {
    public int yue;

    TextView et_zhuanzhang_jine;
    View tv_zhuanzhang_fuhao;

    @Override
    public void initData() {
        // A missing argument gives 0. The value is read before super.initData runs, so it is
        // already set during the parent's setup.
        yue = (Integer) getArgument("yue", 0);
        super.initData();
        // The labels are replaced after super.initData, so these texts are the ones left on
        // screen.
        setTextView(parent, R.id.tv_zhuanzhang_label, "转账数量(张)");
        et_zhuanzhang_jine.setHint("请输入优惠券转账张数");
        setTextView(parent, R.id.tv_zhuanzhang_yue_label, "优惠券余量");
        setTextView(parent, R.id.tv_zhuanzhang_yue, yue + "");
        setTextView(parent, R.id.tv_zhuanzhang_yue_danwei, "张");
        // The currency sign is hidden because the amount is a number of coupons, not money.
        tv_zhuanzhang_fuhao.setVisibility(View.GONE);

        titleTool.setTitle("优惠券转账");
    }

    /**
     * The count comes with the arguments; there is no balance to load.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void zhuanzhang(String phone, String count, String pwd, String yanzhengma) {
        // The waiting dialog is hidden as soon as a reply arrives, whether or not it succeeded.
        showWaitingDialog("");
        // type 3 is the discount coupon endpoint.
        Data_personal_cwallettrans.load(3, phone, count, pwd, yanzhengma, new HttpUiCallBack<Data_personal_cwallettrans>() {
            @Override
            public void onSuccess(Data_personal_cwallettrans data) {
                hideWaitingDialog();
                if (data.isDataOkAndToast()) {
                    CommonTool.showToast("转账成功");
                    // The current activity is closed first, and then the record list is opened so
                    // the new transfer can be seen there.
                    getActivity().finish();
                    new YouHuiQuanPuTongJiLuFragment().go();
                }
            }
        });
    }

    /**
     * Builds the transfer screen with the coupon balance stored under "yue", the key initData
     * reads.
     */
    public static ParentFragment byData(int yue) {
        ParentFragment fragment = new ZhuanZhang_YouHuiQuanPuTongFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("yue", yue);
        fragment.setArguments(bundle);
        return fragment;
    }
}
