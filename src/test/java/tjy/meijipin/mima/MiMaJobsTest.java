package tjy.meijipin.mima;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServerStandIn;
import testsupport.AppRun;
import testsupport.FastClicks;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static testsupport.AccountSteps.askForCode;
import static testsupport.AccountSteps.openFromMeTab;
import static testsupport.AccountSteps.type;
import static testsupport.AccountSteps.text;
import static testsupport.AccountSteps.openLogin;

/** Recovering and changing the login password; setting, resetting and recovering the payment password. */
@RunWith(RobolectricTestRunner.class)
public class MiMaJobsTest {
    @Rule
    public AppRun run = new AppRun();
    @Rule
    public FastClicks fastClicks = new FastClicks();

    /** Logged in as 13800000005: the me tab loads the profile, 设置 opens the basic-info screen, whose button opens the password form. */
    Activity fromSettings(int button) {
        AppRun.logIn("t-6");
        // authPwd is 1 here, unlike the 0 that, in setThePaymentPasswordAfterLogin, forces the
        // payment-password form.
        run.server.answer("member/api/personal/index", "{\"code\":1,\"data\":{\"memberBaseInfo\":{\"phone\":\"13800000005\",\"authPwd\":1}}}");
        Activity settings = openFromMeTab(run, run.launch(), "设置");
        settings.findViewById(button).performClick();
        return run.follow(settings);
    }

    /** 忘记密码 on the login screen; the two new passwords must match before anything is sent. */
    @Test
    public void recoverTheLoginPassword() {
        Activity login = openLogin(run);
        login.findViewById(R.id.btn_denglu_wangji_mima).performClick();
        Activity form = run.follow(login);
        assertEquals("找回登录密码", text(form, R.id.title_title_tv));
        type(form, R.id.et_mima_phone, "13800000006");
        askForCode(run, form, "gh78");
        // Asking for the code on the recovery form sends captcha type 0.
        assertEquals("0", run.server.last("member/api/getcaptcha").param("type"));
        type(form, R.id.et_yanzhengma, "777888");
        type(form, R.id.et_mima_mima, "newpass1");
        type(form, R.id.et_mima_mima_queding, "newpass2");
        form.findViewById(R.id.btn_xiugai_mima_queding).performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // The form itself catches mismatched passwords: there is only a toast and no
        // retrievefirstpwd request.
        assertNull(run.server.last("member/api/retrievefirstpwd"));

        run.server.answer("member/api/retrievefirstpwd", "{\"code\":1}");
        type(form, R.id.et_mima_mima_queding, "newpass1");
        form.findViewById(R.id.btn_xiugai_mima_queding).performClick();
        // On the matching retry, the form closes once the server answers code 1.
        AppRun.waitUntil(form::isFinishing);
        ApiServerStandIn.Request req = run.server.last("member/api/retrievefirstpwd");
        assertEquals("13800000006", req.param("phone"));
        assertEquals("777888", req.param("captcha"));
        assertEquals("newpass1", req.param("password"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    /** From 设置, the login password is changed for the logged-in phone, which the form shows locked. */
    @Test
    public void changeTheLoginPassword() {
        Activity form = fromSettings(R.id.btn_go_xiugai_denglumima);
        // The same form serves password recovery and change, and its title tells them apart, here
        // 重置登录密码.
        assertEquals("重置登录密码", text(form, R.id.title_title_tv));
        assertEquals("13800000005", text(form, R.id.et_mima_phone));
        // The phone field holds the profile's phone and cannot be edited.
        assertFalse(form.findViewById(R.id.et_mima_phone).isEnabled());
        askForCode(run, form, "ij90");

        run.server.answer("member/api/modfirstpwd", "{\"code\":0,\"msg\":\"验证码错误\"}");
        type(form, R.id.et_yanzhengma, "000111");
        type(form, R.id.et_mima_mima, "changed1");
        type(form, R.id.et_mima_mima_queding, "changed1");
        form.findViewById(R.id.btn_xiugai_mima_queding).performClick();
        run.settle();
        ApiServerStandIn.Request req = run.server.last("member/api/modfirstpwd");
        assertEquals("13800000005", req.param("phone"));
        assertEquals("changed1", req.param("password"));
        // A code-0 answer's msg is shown as the toast, and the form stays open for another try.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    /** A login to an account without a payment password forces the form (back does nothing) that sets it with the login password. */
    @Test
    public void setThePaymentPasswordAfterLogin() {
        Activity login = openLogin(run);
        // authPwd 0 in the login answer is what leads to the forced payment-password form after
        // login.
        run.server.answer("member/api/login", "{\"code\":1,\"data\":{\"token\":\"t-8\",\"baseInfo\":{\"authPwd\":0}}}");
        type(login, R.id.et_login_phone, "13800000008");
        type(login, R.id.et_login_pwd, "loginpw");
        login.findViewById(R.id.btn_login).performClick();
        AppRun.waitUntil(login::isFinishing);
        assertEquals("请设置支付密码", ShadowToast.getTextOfLatestToast());
        Activity form = run.follow(login);
        assertEquals("支付密码", text(form, R.id.title_title_tv));
        form.onBackPressed();
        // Back is ignored, so the form cannot be left before the password is set.
        assertFalse(form.isFinishing());

        run.server.answer("member/api/setpaymentpwd", "{\"code\":1}");
        run.server.answer("member/api/personal/index", "{\"code\":1,\"data\":{\"memberBaseInfo\":{\"authPwd\":1}}}");
        type(form, R.id.et_mima_mima, "123456");
        type(form, R.id.et_mima_mima_queding, "123456");
        // Setting the payment password also needs the login password, which is sent as
        // loginPassword.
        type(form, R.id.et_mima_denglu, "loginpw");
        form.findViewById(R.id.btn_xiugai_mima_queding).performClick();
        // Waits for both the form closing and the profile reload that follows a successful set.
        AppRun.waitUntil(() -> form.isFinishing() && run.server.last("member/api/personal/index") != null);
        ApiServerStandIn.Request req = run.server.last("member/api/setpaymentpwd");
        assertEquals("123456", req.param("password"));
        assertEquals("loginpw", req.param("loginPassword"));
        // The profile reload uses the token t-8 from this login's answer.
        assertEquals("t-8", run.server.last("member/api/personal/index").param("token"));
    }

    /** From 设置, the payment password is reset with an SMS code to the logged-in phone. */
    @Test
    public void resetThePaymentPassword() {
        Activity form = fromSettings(R.id.btn_go_xiugai_zhifu_mima);
        assertEquals("重置支付密码", text(form, R.id.title_title_tv));
        assertEquals("13800000005", text(form, R.id.et_mima_phone));
        askForCode(run, form, "kl12");

        run.server.answer("member/api/modpaymentpwd", "{\"code\":1}");
        type(form, R.id.et_yanzhengma, "222333");
        type(form, R.id.et_mima_mima, "654321");
        type(form, R.id.et_mima_mima_queding, "654321");
        form.findViewById(R.id.btn_xiugai_mima_queding).performClick();
        AppRun.waitUntil(form::isFinishing);
        ApiServerStandIn.Request req = run.server.last("member/api/modpaymentpwd");
        // The reset is sent for the logged-in phone shown on the form.
        assertEquals("13800000005", req.param("phone"));
        assertEquals("654321", req.param("password"));
    }
}
