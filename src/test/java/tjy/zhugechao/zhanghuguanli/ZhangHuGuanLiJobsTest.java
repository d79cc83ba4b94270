/*
 * Checks the account-management screen and the Alipay binding flow. bindAnAlipayAccount sets which
 * account rows are on and bound, opens the screen from the me tab and checks the row labels. It
 * then fills the bind form. askForCode, public and static and taking the run and screen, gets
 * through the image-code sheet that comes before the SMS code request. Submitting first with an
 * empty code must send nothing. Only then is the code typed and the bind answer registered.
 */
package tjy.zhugechao.zhanghuguanli;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppRun;
import testsupport.J;
import testsupport.FastClicks;
import tjy.meijipin.geren.GeRenJobsTest;
import tjy.zhugechao.R;

import static org.junit.Assert.*;

/** Link payout accounts: the account rows the server enables, and binding an Alipay account with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ZhangHuGuanLiJobsTest {
    @Rule
    public AppRun run = new AppRun();

    @Rule
    public FastClicks fastClicks = new FastClicks();

    /** Taps 获取验证码 on screen, types the image code into the sheet the app shows and confirms; waits for the countdown. */
    public static void askForCode(AppRun run, Activity screen, int button) {
        // The captcha answer must be registered before the click that sends the request; its time
        // of 60 starts the countdown.
        run.server.answer("member/api/getcaptcha", J.q("{'code':1,'data':{'time':60}}"));
        screen.findViewById(button).performClick();
        // The image-code sheet is the dialog shown last after the click.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.et_tupian_yanzheng)).setText("abcd");
        sheet.findViewById(R.id.btn_tuxing_yanzhengma).performClick();
        // The button's text ends in 秒 only once the countdown runs, which shows the captcha
        // request was answered.
        AppRun.waitUntil(() -> ((TextView) screen.findViewById(button)).getText().toString().endsWith("秒"));
    }

    @Test
    public void bindAnAlipayAccount() {
        // The ALIPAY and WECHAT rows are on and BANK is off. Type 2 is bound, and types 1 and 4
        // are not.
        run.server.answer("member/api/personal/bind/third/bank/info", J.q("{'code':1,'data':{'thirdBindState':"
                + "{'THIRD_BANK_ICON_ALIPAY':1,'THIRD_BANK_ICON_WECHAT':1,'THIRD_BANK_ICON_BANK':0},"
                + "'bankInfos':[{'type':2,'isBind':1},{'type':1,'isBind':0},{'type':4,'isBind':0}]}}"));
        // bindingindex supplies the name shown on the bind form.
        run.server.answer("member/api/personal/bindingindex", J.q("{'code':1,'data':{'name':'小明','bankAccount':'old@example.com'}}"));
        Activity accounts = GeRenJobsTest.openFromMeTab(run, "账户管理");
        TextView alipay = accounts.findViewById(R.id.tv_go_bind_zhifubao);
        // A bound row reads 重新绑定 and an unbound one 立即绑定. The Alipay row is the bound one, and its
        // bind sends accountType 2.
        assertEquals("重新绑定", alipay.getText().toString());
        assertEquals("立即绑定", ((TextView) accounts.findViewById(R.id.tv_go_bind_weixin)).getText().toString());
        assertTrue(alipay.isShown());
        // The bank row is hidden because its icon flag is 0.
        assertTrue("the bank row is off", !accounts.findViewById(R.id.tv_go_bind_yinghangka).isShown());

        alipay.performClick();
        Activity bind = run.follow(accounts);
        run.settle();
        // The phone number comes from no answer registered in this test.
        assertEquals("13800000001", ((TextView) bind.findViewById(R.id.tv_bind_phone)).getText().toString());
        assertEquals("小明", ((TextView) bind.findViewById(R.id.tv_bind_name)).getText().toString());
        ((EditText) bind.findViewById(R.id.et_bind_zhanghao)).setText("xiaoming@example.com");
        askForCode(run, bind, R.id.btn_huoqu_yanzhengma);
        // The SMS code request for binding carries type 7 and the phone shown on the form.
        assertEquals("7", run.server.last("member/api/getcaptcha").param("type"));
        assertEquals("13800000001", run.server.last("member/api/getcaptcha").param("phone"));

        bind.findViewById(R.id.btn_bind_tijiao).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        run.settle();
        // With an empty code the bind shows a toast, and no bindingaccount request is recorded
        // even after settling.
        assertNull("an empty code sends nothing", run.server.last("member/api/personal/bindingaccount"));
        ((EditText) bind.findViewById(R.id.et_yanzhengma)).setText("123456");
        run.server.answer("member/api/personal/bindingaccount", J.q("{'code':1,'msg':'绑定成功'}"));
        bind.findViewById(R.id.btn_bind_tijiao).performClick();
        run.settle();
        apiserver.ApiServerStandIn.Request r = run.server.last("member/api/personal/bindingaccount");
        // The four parameters are joined into one string so that a mismatch shows them all at
        // once.
        assertEquals("2 小明 xiaoming@example.com 123456", r.param("accountType") + " " + r.param("name") + " " + r.param("account") + " " + r.param("captcha"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // A successful bind shows the server's msg and closes the form.
        assertTrue(bind.isFinishing());
    }
}
