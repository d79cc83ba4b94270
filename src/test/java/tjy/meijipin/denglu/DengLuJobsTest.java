package tjy.meijipin.denglu;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppRun;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.AccountSteps.openLogin;

/** J-01..J-05: logging in (password, SMS code, WeChat, Alipay), binding a phone, registering. */
@RunWith(RobolectricTestRunner.class)
public class DengLuJobsTest {
    AppRun run = new AppRun();

    @After
    public void stop() {
        run.stop();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** J-01: phone and password, the login answer's token kept, the login screen closed. */
    @Test
    public void logInWithPassword() {
        Activity login = openLogin(run);
        run.server.answer("member/api/login", "{\"code\":1,\"data\":{\"token\":\"t-1\",\"baseInfo\":{\"authPwd\":1,\"phone\":\"13800000000\"}}}");
        type(login, R.id.et_login_phone, "13800000000");
        type(login, R.id.et_login_pwd, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        AppRun.waitUntil(login::isFinishing);

        assertEquals("13800000000", run.server.last("member/api/login").param("phone"));
        assertEquals("secret1", run.server.last("member/api/login").param("password"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Data_login.isLogin());
        assertEquals("t-1", Data_login.getLoginInfo().data.token);
    }
}
