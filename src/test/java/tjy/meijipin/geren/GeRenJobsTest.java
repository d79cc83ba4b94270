package tjy.meijipin.geren;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dortaro.parent.ParentActivity;
import testsupport.AppRun;
import testsupport.ByText;
import tjy.meijipin.MainActivity;
import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.denglu.DengLuFragment;
import tjy.zhugechao.R;
import utils.kkutils.parent.KKViewOnclickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab's own jobs: edit the profile (J-10), log out (J-11), the about page (J-18). */
@RunWith(RobolectricTestRunner.class)
public class GeRenJobsTest {
    public static final String PROFILE = "{\"code\":1,\"data\":{\"memberBaseInfo\":{\"uuid\":\"8001\",\"phone\":\"13800000001\","
            + "\"nickname\":\"小明\",\"sex\":1,\"sexDesc\":\"男\",\"birthday\":\"1990-1-1\",\"sign\":\"你好\",\"authState\":2}}}";
    AppRun run = new AppRun();
    long minInterval = KKViewOnclickListener.minInterval;

    @Before
    public void clickTwice() {
        KKViewOnclickListener.minInterval = 0;
    }

    @After
    public void stop() {
        KKViewOnclickListener.minInterval = minInterval;
        run.stop();
    }

    /** Logs in (the profile answered as PROFILE) and opens the me tab from the app's start. */
    public static MainActivity openMeTab(AppRun run) {
        run.server.answer("member/api/personal/index", PROFILE);
        AppRun.logIn("tk1");
        MainActivity main = run.launch();
        main.findViewById(R.id.rb_main_geren).performClick();
        run.settle();
        return main;
    }

    /** Opens the me tab and taps the entry of its tool panel; returns the screen it opens. */
    public static Activity openFromMeTab(AppRun run, String entry) {
        MainActivity main = openMeTab(run);
        ByText.click(main.findViewById(R.id.vg_geren_shezhi), entry);
        Activity screen = run.follow(main);
        run.settle();
        return screen;
    }

    @Test
    public void editNickname() {
        Activity jiBen = openFromMeTab(run, "设置");
        assertTrue(AppRun.texts(jiBen.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("8001", "13800000001", "小明", "男", "你好")));
        jiBen.findViewById(R.id.tv_zhanghu_nicheng).performClick();
        Activity niCheng = run.follow(jiBen);
        EditText et = niCheng.findViewById(R.id.et_nickname);
        assertEquals("小明", et.getText().toString());

        et.setText(" ");
        niCheng.findViewById(R.id.title_right_tv).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertNull(run.server.last("member/api/personal/updatebasicinfo"));

        et.setText("大明");
        run.server.answer("member/api/personal/updatebasicinfo", "{\"code\":1}");
        run.server.answer("member/api/personal/index", PROFILE.replace("小明", "大明"));
        niCheng.findViewById(R.id.title_right_tv).performClick();
        run.settle();
        assertEquals("大明", run.server.last("member/api/personal/updatebasicinfo").param("nickName"));
        assertEquals("你好", run.server.last("member/api/personal/updatebasicinfo").param("personalSign"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(niCheng.isFinishing());
        // The profile screen below shows the reloaded name.
        ByText.await(jiBen.getWindow().getDecorView(), "大明");
    }

    @Test
    public void refusedEditShowsTheServersMessageAndStays() {
        Activity jiBen = openFromMeTab(run, "设置");
        jiBen.findViewById(R.id.tv_zhanghu_gexingqianming).performClick();
        Activity qianMing = run.follow(jiBen);
        ((EditText) qianMing.findViewById(R.id.et_qianming)).setText("新签名");
        run.server.answer("member/api/personal/updatebasicinfo", "{\"code\":0,\"msg\":\"含有敏感词\"}");
        int before = run.server.requests().size();
        qianMing.findViewById(R.id.title_right_tv).performClick();
        run.settle();
        assertEquals("新签名", run.server.last("member/api/personal/updatebasicinfo").param("personalSign"));
        assertEquals("含有敏感词", ShadowToast.getTextOfLatestToast());
        assertFalse(qianMing.isFinishing());
        assertEquals("no reload after a refusal", before + 1, run.server.requests().size());
    }

    @Test
    public void logOut() {
        Activity jiBen = openFromMeTab(run, "设置");
        jiBen.findViewById(R.id.btn_tuichu).performClick();
        Activity login = run.follow(jiBen);
        Intent home = shadowOf(jiBen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(MainActivity.TAB_SHOUYE, home.getIntExtra("main_tab", -1));
        assertTrue(((ParentActivity) login).getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof DengLuFragment);
        assertTrue(jiBen.isFinishing());
        assertFalse(Data_login.isLogin());
    }

    @Test
    public void aboutUs() {
        Activity guanYu = openFromMeTab(run, "关于我们");
        String url = shadowOf((android.webkit.WebView) guanYu.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(run.server.rootUrl() + "member/aboutusapp.html?version=1.0.7.7"));
        assertTrue(AppRun.texts(guanYu.getWindow().getDecorView()).contains("关于我们"));
    }
}
