/*
 * Checks that an unverified user who tries to bind a bank card is sent to paid real-name
 * verification, then walks the name form and the fee screen. After the me tab first loads, the
 * profile answer is switched from authState 2 to 0. The test then leaves the tab and comes back,
 * relying on that to fetch the profile again. Every answer is registered before the click that
 * fetches it.
 */
package tjy.zhugechao.shiming;

import android.app.Activity;
import android.widget.EditText;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dortaro.parent.ParentActivity;
import testsupport.AppRun;
import testsupport.J;
import testsupport.FastClicks;
import tjy.meijipin.geren.GeRenJobsTest;
import tjy.meijipin.MainActivity;
import tjy.zhugechao.R;

import static org.junit.Assert.*;

/** Paid real-name verification: an unverified user who binds a bank card is sent to it; name and ID, then the fee. */
@RunWith(RobolectricTestRunner.class)
public class ShiMingJobsTest {
    @Rule
    public AppRun run = new AppRun();

    @Rule
    public FastClicks fastClicks = new FastClicks();

    @Test
    public void unverifiedUserIsSentToTheVerificationAndItsFee() {
        // Only the bank row is turned on, with type 4 unbound, so the accounts screen offers its
        // bind link.
        run.server.answer("member/api/personal/bind/third/bank/info", J.q("{'code':1,'data':{'thirdBindState':{'THIRD_BANK_ICON_BANK':1},"
                + "'bankInfos':[{'type':4,'isBind':0}]}}"));
        MainActivity main = GeRenJobsTest.openMeTab(run);
        run.server.answer("member/api/personal/index", GeRenJobsTest.PROFILE.replace(J.q("'authState':2"), J.q("'authState':0")));
        // Switching to home and back to me is what the test relies on to reload the profile with
        // authState 0.
        main.findViewById(R.id.rb_main_shouye).performClick();
        main.findViewById(R.id.rb_main_geren).performClick();
        run.settle();
        AppRun.tap(main.findViewById(R.id.vg_geren_shezhi), "账户管理");
        Activity accounts = run.follow(main);
        run.settle();
        accounts.findViewById(R.id.tv_go_bind_yinghangka).performClick();
        // With authState 0 the bank bind is refused with a toast, and the verification screen is
        // started instead.
        assertEquals("请实名认证", ShadowToast.getTextOfLatestToast());
        Activity name = run.follow(accounts);
        // The verification screen hosts ShiMingRenZhengNameFragment in its content view.
        assertTrue(((ParentActivity) name).getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ShiMingRenZhengNameFragment);

        ((EditText) name.findViewById(R.id.et_shiming_card)).setText("110101199001011234");
        name.findViewById(R.id.btn_renzheng).performClick();
        // An ID number without a name is refused, with the name message.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.et_shiming_name)).setText("王小明");
        // The gettoken answer sets the fee to 5.00 and offers only two pay methods, INTEGRAL and
        // ALIPAY.
        run.server.answer("member/api/auth/gettoken", J.q("{'code':1,'data':{'amount':'5.00','payInfo':{'amount':'50','thirdAmount':'5.00',"
                + "'remain':'1200','payMethods':[{'key':'INTEGRAL','index':'16'},{'key':'ALIPAY','index':'2'}]}}}"));
        name.findViewById(R.id.btn_renzheng).performClick();
        Activity pay = run.follow(name);
        run.settle();
        // Name and ID number reach gettoken exactly as typed.
        assertEquals("王小明", run.server.last("member/api/auth/gettoken").param("name"));
        assertEquals("110101199001011234", run.server.last("member/api/auth/gettoken").param("idcard"));
        // The fee line is waited for because it appears only once the gettoken answer has been
        // applied; 5.00 is its amount.
        AppRun.waitText(pay.getWindow().getDecorView(), "第三方实名认证平台需要收取5.00认证费用");
        assertTrue(pay.findViewById(R.id.rb_zhifu_jifen).isShown());
        assertTrue(pay.findViewById(R.id.rb_zhifu_zhifubao).isShown());
        // The WeChat option stays hidden because payMethods does not list it.
        assertFalse("not offered", pay.findViewById(R.id.rb_zhifu_weixin).isShown());

        pay.findViewById(R.id.btn_renzheng).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        run.settle();
        // With no pay method chosen, the click only shows a toast. After settling, no orderpay
        // request has been recorded.
        assertNull("the fee is not skipped", run.server.last("member/api/auth/orderpay"));
    }
}
