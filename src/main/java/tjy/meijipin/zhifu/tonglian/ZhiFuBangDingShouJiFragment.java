/*
 * Shows the payment-authentication phone-binding page with the tonglian_bangding_shouji layout. It
 * prefills the phone field with the logged-in user's phone from Data_login.getLoginBaseInfo(), and
 * it only sets the title and this phone text.
 */
package tjy.meijipin.zhifu.tonglian;

import android.view.View;
import android.widget.TextView;

import tjy.meijipin.denglu.Data_login;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

public class ZhiFuBangDingShouJiFragment extends ParentFragment {


    TextView tv_tonglian_bind_phone;
    TextView tv_tonglian_bind_phone_huoqu_yanzhengma;
    TextView tv_tonglian_bind_yanzhengma;
    View btn_queding;

    @Override
    public void initData() {
        titleTool.setTitle("支付认证");
        setTextView(tv_tonglian_bind_phone, Data_login.getLoginBaseInfo().phone);
    }

    @Override
    public int initContentViewId() {
        return R.layout.tonglian_bangding_shouji;
    }
}
