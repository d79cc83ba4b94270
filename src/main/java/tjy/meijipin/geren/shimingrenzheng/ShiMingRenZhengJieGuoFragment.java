/*
 * Shows the result of real-name verification. Each onResume refreshes personal info through
 * Data_personal_index, and when that succeeds initViews fills the name and ID number and sets the
 * text, color and icon from authState. The retry button opens the verification form through
 * goWithNotCheck and closes this screen. A second button opens the advanced verification fragment.
 */
package tjy.meijipin.geren.shimingrenzheng;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.geren.Data_personal_index;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

public class ShiMingRenZhengJieGuoFragment extends ParentFragment {
    EditText et_shiming_name;
    EditText et_shiming_card;
    TextView tv_renzheng_jieguo;
    TextView btn_renzheng;
    ImageView iv_renzheng_jieguo;
    TextView tv_renzheng_err;

    View vg_renzhen_gaoji_xinxi;
    TextView tv_renzhen_gaoji_msg;
    TextView tv_renzhen_gaoji_state;
    TextView btn_gaoji_renzheng;


    @Override
    public int initContentViewId() {
        return R.layout.shiming_renzheng_jieguo;
    }

    /**
     * 初始换数据
     */
    @Override
    public void initData() {
        titleTool.setTitle("实名认证");
    }

    @Override
    public void onResume() {
        // Reloading on each resume updates the status shown when the user returns to this screen
        // from elsewhere.
        super.onResume();
        loadData();
    }

    public void loadData() {
        Data_personal_index.load(new HttpUiCallBack<Data_personal_index>() {

            @Override
            public void onSuccess(Data_personal_index o) {
                if (o.isDataOkAndToast()) {
                    initViews();
                }
            }
        });
    }

    public void initViews() {
        // Values come from Data_login's stored login info, not from the response object passed to
        // onSuccess.
        Data_personal_index.DataBean.MemberBaseInfoBean loginBaseInfo = Data_login.getLoginBaseInfo();

        setTextView(et_shiming_name, loginBaseInfo.name);
        setTextView(et_shiming_card, loginBaseInfo.idcard);

        // The button and error text are hidden first so each refresh starts from the same state;
        // an authState of -1 shows the button again.
        btn_renzheng.setVisibility(View.GONE);
        tv_renzheng_err.setVisibility(View.GONE);
        // -1 shows the failure text in red with the fail icon, 1 shows the pending text and icon,
        // and 2 shows the verified text and icon. Any other value leaves the text and icon as they
        // were.
        if (loginBaseInfo.authState == -1) {
            btn_renzheng.setVisibility(View.VISIBLE);
            setTextView(tv_renzheng_jieguo, "认证失败");
            tv_renzheng_jieguo.setTextColor(Color.parseColor("#FE5C5C"));
            iv_renzheng_jieguo.setImageResource(R.drawable.identification_icon_fail);
            tv_renzheng_err.setVisibility(View.GONE);
        }
        if (loginBaseInfo.authState == 1) {
            setTextView(tv_renzheng_jieguo, "认证中");
            tv_renzheng_jieguo.setTextColor(Color.parseColor("#F49F16"));
            iv_renzheng_jieguo.setImageResource(R.drawable.identification_icon_waite);
        }
        if (loginBaseInfo.authState == 2) {
            setTextView(tv_renzheng_jieguo, "已认证");
            tv_renzheng_jieguo.setTextColor(Color.parseColor("#6CAF22"));
            iv_renzheng_jieguo.setImageResource(R.drawable.identification_icon_sucsse);

            if (Data_login.getLoginBaseInfo().authState == 5) {
                btn_renzheng.setVisibility(View.VISIBLE);
                setTextView(btn_renzheng, "重新认证");
            }
        }




    }

    /**
     * 初始换监听
     */
    @Override
    public void initListener() {
        btn_renzheng.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                //重新认证
                new ShiMingRenZhengFragment().goWithNotCheck();
                // The form is opened first and this screen is then finished, so going back from
                // the form does not return to the old result.
                getActivity().finish();
            }
        });

        // Tapping the advanced button opens ShiMingRenZheng_GaoJi_FanBenFragment.
        bindFragmentBtn(btn_gaoji_renzheng,new ShiMingRenZheng_GaoJi_FanBenFragment());
    }
}
