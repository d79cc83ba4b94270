/*
 * Drives the login screen through each way in (password, SMS code, WeChat, Alipay, phone binding
 * and registration) by typing into its fields, clicking its buttons and checking the parameters
 * the app sent to each answered server path. Each test starts from openLogin. It queues the
 * server's answer for a path before the click that sends it, then waits for the screen to finish,
 * or settles the run, before asserting. The WeChat tests share weChatAnswers to play the SDK's
 * reply, and weChatToBindPhone leads two of them to the bind screen, whose later requests still
 * carry the first WeChat code. A successful login is read back through the token kept by
 * Data_login.
 */
package tjy.meijipin.denglu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServerStandIn;
import dortaro.parent.ParentActivity;
import testsupport.AppRun;
import testsupport.FastClicks;
import tjy.zhugechao.R;
import tjy.zhugechao.wxapi.ShouQuanTool;
import tjy.zhugechao.wxapi.WXEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.AccountSteps.askForCode;
import static testsupport.AccountSteps.openLogin;
import static testsupport.AccountSteps.text;
import static testsupport.AccountSteps.type;

/** Logging in (password, SMS code, WeChat, Alipay), binding a phone, registering. */
@RunWith(RobolectricTestRunner.class)
public class DengLuJobsTest {
    /**
     * A new AppRun is made for each test, since JUnit builds a fresh instance per test; its server
     * field takes queued answers per path, and server.last(path) gives the latest request sent to
     * that path.
     */
    @Rule
    public AppRun run = new AppRun();
    @Rule
    public FastClicks fastClicks = new FastClicks();

    /** Phone and password, the login answer's token kept, the login screen closed. */
    @Test
    public void logInWithPassword() {
        Activity login = openLogin(run);
        // The answer must be queued before the click, because the click sends the request;
        // waitUntil(isFinishing) then holds the assertions until the answer has been handled and
        // the screen closed.
        run.server.answer("member/api/login", "{\"code\":1,\"data\":{\"token\":\"t-1\",\"baseInfo\":{\"authPwd\":1,\"phone\":\"13800000000\"}}}");
        type(login, R.id.et_login_phone, "13800000000");
        type(login, R.id.et_login_pwd, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        AppRun.waitUntil(login::isFinishing);

        assertEquals("13800000000", run.server.last("member/api/login").param("phone"));
        assertEquals("secret1", run.server.last("member/api/login").param("password"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The token read back is t-1, the one in the queued answer, which shows the login answer
        // was stored.
        assertEquals("t-1", Data_login.getLoginInfo().data.token);
    }

    /** A refused login shows the server's msg and keeps the screen; gotoCaptchaLogin switches it to the SMS-code form. */
    @Test
    public void refusedLoginShowsTheMsgAndMaySwitchToTheCodeForm() {
        Activity login = openLogin(run);
        // A code 0 answer is a refusal: its msg is toasted as it stands, the screen stays open and
        // the user stays logged out.
        run.server.answer("member/api/login", "{\"code\":0,\"msg\":\"密码错误\"}");
        type(login, R.id.et_login_phone, "13800000000");
        type(login, R.id.et_login_pwd, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // settle is used instead of waitUntil(isFinishing), since on a refusal the screen never
        // finishes.
        run.settle();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(Data_login.isLogin());

        // The code is still 0, but data.gotoCaptchaLogin is set, so the same click with the same
        // typed fields now closes this screen and starts the code form.
        run.server.answer("member/api/login", "{\"code\":0,\"msg\":\"请用验证码登录\",\"data\":{\"gotoCaptchaLogin\":\"1\"}}");
        login.findViewById(R.id.btn_login).performClick();
        run.settle();
        assertTrue(login.isFinishing());
        // follow gives the screen that login started, the one whose two groups are checked.
        Activity byCode = run.follow(login);
        assertEquals(View.VISIBLE, byCode.findViewById(R.id.vg_denglu_yanzhengma).getVisibility());
        assertEquals(View.GONE, byCode.findViewById(R.id.vg_denglu_mima).getVisibility());
    }

    /** The code form, an SMS code asked for behind the image code, and the login by code. */
    @Test
    public void logInWithSmsCode() {
        Activity login = openLogin(run);
        // This button opens the code form as a new screen and finishes the password screen.
        login.findViewById(R.id.btn_go_yanzhengma_denglu).performClick();
        Activity byCode = run.follow(login);
        assertTrue(login.isFinishing());
        type(byCode, R.id.et_login_phone, "13800000001");
        // The image code ab12 is entered before the SMS code is requested, so getcaptcha carries
        // imgCaptcha along with the phone.
        askForCode(run, byCode, "ab12");
        ApiServerStandIn.Request sms = run.server.last("member/api/getcaptcha");
        // A login code is asked for with type 2, whereas the bind screen uses 0 and registration
        // uses 1.
        assertEquals("2", sms.param("type"));
        assertEquals("13800000001", sms.param("phone"));
        assertEquals("ab12", sms.param("imgCaptcha"));

        run.server.answer("member/api/logincaptcha", "{\"code\":1,\"data\":{\"token\":\"t-2\",\"baseInfo\":{\"authPwd\":1}}}");
        type(byCode, R.id.et_yanzhengma, "654321");
        byCode.findViewById(R.id.btn_login).performClick();
        AppRun.waitUntil(byCode::isFinishing);
        ApiServerStandIn.Request req = run.server.last("member/api/logincaptcha");
        // country is sent as 86 although the test never enters a country.
        assertEquals("86", req.param("country"));
        assertEquals("13800000001", req.param("phone"));
        assertEquals("654321", req.param("captcha"));
        assertEquals("t-2", Data_login.getLoginInfo().data.token);
    }

    /** Plays WeChat: starts WXEntryActivity and hands it the sign-in answer, as the WeChat SDK does. */
    static void weChatAnswers(AppRun run, String code) {
        // Only the code is set on the Resp; it is the value later expected as authCode.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // start returns the WXEntryActivity itself, so onResp is called on it directly, as the SDK
        // would call it.
        run.start(WXEntryActivity.class, new Intent()).onResp(resp);
    }

    /** WeChat: the button asks the WeChat SDK for a sign-in; WeChat's answer logs in with its code. */
    @Test
    public void logInWithWeChat() {
        Activity login = openLogin(run);
        login.findViewById(R.id.btn_login_weixin).performClick();
        // The click leaves a handler in ShouQuanTool.onShouQuanChengGongWx; WeChat's answer, fed
        // in next, is expected to reach the login through it.
        assertNotNull(ShouQuanTool.onShouQuanChengGongWx);

        run.server.answer("member/api/third/auth/login", "{\"code\":1,\"data\":{\"token\":\"t-3\",\"baseInfo\":{\"authPwd\":1}}}");
        weChatAnswers(run, "wx-code-1");
        AppRun.waitUntil(login::isFinishing);
        ApiServerStandIn.Request req = run.server.last("member/api/third/auth/login");
        // On third/auth/login, type is 1 and authCode is WeChat's code, unchanged.
        assertEquals("1", req.param("type"));
        assertEquals("wx-code-1", req.param("authCode"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("t-3", Data_login.getLoginInfo().data.token);
    }

    /** Alipay: the button first asks the server for the auth string (type 0); a refusal shows its msg and goes no further. */
    @Test
    public void alipayLogInAsksTheServerForTheAuthString() {
        Activity login = openLogin(run);
        // member/api/auth is the first request the Alipay button sends, with type 0, so a refusal
        // there is queued before the click.
        run.server.answer("member/api/auth", "{\"code\":0,\"msg\":\"支付宝登录暂未开放\"}");
        login.findViewById(R.id.btn_login_zhifubao).performClick();
        run.settle();
        assertEquals("0", run.server.last("member/api/auth").param("type"));
        assertEquals("支付宝登录暂未开放", ShadowToast.getTextOfLatestToast());
        // last returns null for a path never requested, which shows the refusal stopped the flow
        // before any third/auth/login.
        assertNull(run.server.last("member/api/third/auth/login"));
        assertFalse(login.isFinishing());
    }

    /** Logs in with WeChat to an account that has no phone yet (code 2000): the app asks for one and opens the bind screen. */
    Activity weChatToBindPhone() {
        Activity login = openLogin(run);
        login.findViewById(R.id.btn_login_weixin).performClick();
        // Code 2000 closes the login screen with the 请绑定手机号 toast and starts the bind screen,
        // which is returned. Its code, wx-code-2, is what the bind and register tests later expect
        // as authCode.
        run.server.answer("member/api/third/auth/login", "{\"code\":2000,\"msg\":\"未绑定手机\"}");
        weChatAnswers(run, "wx-code-2");
        AppRun.waitUntil(login::isFinishing);
        assertEquals("请绑定手机号", ShadowToast.getTextOfLatestToast());
        return run.follow(login);
    }

    /** After a WeChat sign-in without a phone, the phone is bound with an SMS code and the user is logged in. */
    @Test
    public void bindAPhoneAfterWeChat() {
        Activity bind = weChatToBindPhone();
        type(bind, R.id.et_login_phone, "13800000002");
        askForCode(run, bind, "cd34");
        // The bind screen asks for its SMS code with type 0.
        assertEquals("0", run.server.last("member/api/getcaptcha").param("type"));

        run.server.answer("member/api/third/auth/bind/phone", "{\"code\":1,\"data\":{\"token\":\"t-4\",\"baseInfo\":{\"authPwd\":1}}}");
        type(bind, R.id.et_yanzhengma, "111222");
        bind.findViewById(R.id.btn_login).performClick();
        AppRun.waitUntil(bind::isFinishing);
        ApiServerStandIn.Request req = run.server.last("member/api/third/auth/bind/phone");
        assertEquals("13800000002", req.param("phone"));
        assertEquals("111222", req.param("captcha"));
        // type and authCode are not entered on this screen; they come from the earlier WeChat
        // answer, carried forward by the bind screen.
        assertEquals("1", req.param("type"));
        assertEquals("wx-code-2", req.param("authCode"));
        assertEquals("t-4", Data_login.getLoginInfo().data.token);
    }

    /** Register with phone, SMS code, password and inviter; on success the login screen opens. */
    @Test
    public void register() {
        Activity login = openLogin(run);
        login.findViewById(R.id.btn_go_zhuce).performClick();
        Activity zhuCe = run.follow(login);
        type(zhuCe, R.id.et_zhuce_phone, "13800000003");
        askForCode(run, zhuCe, "ef56");
        // Registration asks for its SMS code with type 1.
        assertEquals("1", run.server.last("member/api/getcaptcha").param("type"));

        run.server.answer("member/api/reg", "{\"code\":1}");
        type(zhuCe, R.id.et_yanzhengma, "333444");
        type(zhuCe, R.id.et_zhuce_mima, "pass99");
        type(zhuCe, R.id.et_zhuce_yaoqing_phone, "13900000000");
        zhuCe.findViewById(R.id.btn_zhuce).performClick();
        AppRun.waitUntil(zhuCe::isFinishing);
        ApiServerStandIn.Request req = run.server.last("member/api/reg");
        assertEquals("86", req.param("country"));
        assertEquals("13800000003", req.param("phone"));
        assertEquals("pass99", req.param("password"));
        assertEquals("333444", req.param("captcha"));
        // The inviter is typed as a phone number but sent as recommendCode.
        assertEquals("13900000000", req.param("recommendCode"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // After registering, the next screen holds DengLuFragment as its first fragment and the
        // user is still logged out, so registration leads back to login rather than logging in.
        assertTrue(((ParentActivity) run.follow(zhuCe)).getSupportFragmentManager().getFragments().get(0) instanceof DengLuFragment);
        assertFalse(Data_login.isLogin());
    }

    /** A phone the server does not know (3000) goes on to registration, pre-filled, which logs the WeChat account in. */
    @Test
    public void unknownPhoneAfterWeChatRegisters() {
        Activity bind = weChatToBindPhone();
        type(bind, R.id.et_login_phone, "13800000004");
        type(bind, R.id.et_yanzhengma, "555666");
        // No code is asked for here, as only the 3000 answer matters; it closes the bind screen
        // and opens registration with the phone already filled in.
        run.server.answer("member/api/third/auth/bind/phone", "{\"code\":3000,\"msg\":\"请注册\"}");
        bind.findViewById(R.id.btn_login).performClick();
        AppRun.waitUntil(bind::isFinishing);
        Activity zhuCe = run.follow(bind);
        assertEquals("13800000004", text(zhuCe, R.id.et_zhuce_phone));

        // Coming from the bind screen, registration posts to third/auth/reg instead of
        // member/api/reg, and its success logs in with t-5.
        run.server.answer("member/api/third/auth/reg", "{\"code\":1,\"data\":{\"token\":\"t-5\",\"baseInfo\":{\"authPwd\":1}}}");
        type(zhuCe, R.id.et_yanzhengma, "555666");
        type(zhuCe, R.id.et_zhuce_mima, "pass77");
        type(zhuCe, R.id.et_zhuce_yaoqing_phone, "13900000000");
        zhuCe.findViewById(R.id.btn_zhuce).performClick();
        AppRun.waitUntil(zhuCe::isFinishing);
        ApiServerStandIn.Request req = run.server.last("member/api/third/auth/reg");
        // The WeChat type and code wx-code-2 have been carried through binding into this
        // registration.
        assertEquals("1", req.param("type"));
        assertEquals("wx-code-2", req.param("authCode"));
        assertEquals("t-5", Data_login.getLoginInfo().data.token);
    }
}
