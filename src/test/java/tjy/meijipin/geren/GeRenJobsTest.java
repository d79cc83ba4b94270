package tjy.meijipin.geren;

import android.app.Activity;
import android.content.Intent;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dortaro.parent.ParentActivity;
import testsupport.AppRun;
import testsupport.J;
import testsupport.FastClicks;
import tjy.meijipin.MainActivity;
import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.denglu.DengLuFragment;
import tjy.zhugechao.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The me tab's own jobs: log out, the about page; and the way to the me tab the other job tests take. */
@RunWith(RobolectricTestRunner.class)
public class GeRenJobsTest {
    public static final String PROFILE = J.q("{'code':1,'data':{'memberBaseInfo':{'uuid':'8001','phone':'13800000001',"
            + "'nickname':'小明','sex':1,'sexDesc':'男','birthday':'1990-1-1','sign':'你好','authState':2}}}");
    @Rule
    public AppRun run = new AppRun();

    @Rule
    public FastClicks fastClicks = new FastClicks();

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
        AppRun.tap(main.findViewById(R.id.vg_geren_shezhi), entry);
        Activity screen = run.follow(main);
        run.settle();
        return screen;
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
