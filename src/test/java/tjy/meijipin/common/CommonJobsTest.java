/*
 * Tests behaviour that server answers trigger without user steps: a forced update, a maintenance
 * code, a 401 on a save and a home menu linking to a web page. Each test stubs the one answer that
 * sets it off, mostly written with single quotes through J.q. fragmentOf reads the fragment that a
 * ParentActivity host shows in android.R.id.content, so a test can tell which screen a started
 * activity holds.
 */
package tjy.meijipin.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dortaro.parent.ParentActivity;
import testsupport.AppRun;
import testsupport.J;
import tjy.meijipin.MainActivity;
import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.denglu.DengLuFragment;
import tjy.meijipin.geren.GeRenJobsTest;
import tjy.zhugechao.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** What the app does on its own: the update check, the maintenance screen and forced re-login, a help page from a home menu. */
@RunWith(RobolectricTestRunner.class)
public class CommonJobsTest {
    @Rule
    public AppRun run = new AppRun();

    static Object fragmentOf(Activity host) {
        return ((ParentActivity) host).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void forcedUpdateOpensTheDownloadPageAndItsCloseExitsTheApp() {
        // The flag is static and survives between tests; it is cleared so this launch makes the
        // version request.
        Data_api_queryversion.hasChecked = false;
        // The Java literal yields two backslashes and n, which JSON decodes to a backslash and n;
        // the expected text has a real line break there, so the dialog turns that pair into a
        // newline.
        run.server.answer("member/api/queryversion", J.q("{'code':1,'data':{'versionCode':8,'updateTime':'2026-12-01',"
                + "'updateDesc':'修复问题\\\\n提升速度','isForce':'1','updateUrl':'http://127.0.0.1/app.apk'}}"));
        MainActivity main = run.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("更新时间：2026-12-01\n版本号：8\n修复问题\n提升速度", ((TextView) dialog.findViewById(R.id.tv_gengxin_neirong)).getText().toString());
        // isForce '1' makes the dialog non-cancelable, so only its buttons close it.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.btn_liji_gengxin).performClick();
        // The update button starts an ACTION_VIEW with updateUrl from main; the intent is only
        // read, not followed.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/app.apk", browser.getDataString());

        AppRun.tap(dialog.getWindow().getDecorView(), "关闭");
        // Closing a forced update finishes main, ending the app.
        assertTrue(main.isFinishing());
    }

    @Test
    public void maintenanceAnswerOpensTheMaintenanceScreenWhoseButtonExitsTheApp() {
        // Code 1001 on the home detail request is what opens the maintenance screen; it shows its
        // own text, not the server's msg.
        run.server.answer("member/api/index/detail", J.q("{'code':1001,'msg':'系统维护中'}"));
        MainActivity main = run.launch();
        Activity weiHu = run.follow(main);
        assertTrue(fragmentOf(weiHu) instanceof WeiHuFragment);
        assertTrue(AppRun.shows(weiHu.getWindow().getDecorView(), "系统维护中，请稍后再来"));
        AppRun.tap(weiHu.getWindow().getDecorView(), "退出");
        assertTrue(weiHu.isFinishing());
        // The exit button finishes both the maintenance screen and main underneath it.
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggedOutAnswerClosesTheScreenAndOpensTheLogin() {
        Activity jiBen = GeRenJobsTest.openFromMeTab(run, "设置");
        jiBen.findViewById(R.id.tv_zhanghu_nicheng).performClick();
        Activity niCheng = run.follow(jiBen);
        ((EditText) niCheng.findViewById(R.id.et_nickname)).setText("大明");
        // Stubbed only after the screens are open, so that just the save receives 401.
        run.server.answer("member/api/personal/updatebasicinfo", J.q("{'code':401,'msg':'请重新登录'}"));
        niCheng.findViewById(R.id.title_right_tv).performClick();
        run.settle();
        // The 401 clears the login, finishes the editing screen and starts the login screen from
        // it.
        assertFalse(Data_login.isLogin());
        assertTrue(niCheng.isFinishing());
        assertTrue(fragmentOf(run.follow(niCheng)) instanceof DengLuFragment);
        // The server's msg is not shown as a toast on a 401.
        assertNotEquals("请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpPageFromAHomeMenu() {
        String help = run.server.rootUrl() + "help/index.htm";
        // The ad lists are empty and the one menu carries a TARGET_WEB link whose targetParams is
        // the page URL.
        run.server.answer("member/api/index/detail", J.q("{'code':1,'data':{'ads':{'topAds':[],'midAds':[],'tailAds':[]},'menus':[{'name':'帮助中心','image':'',"
                + "'targetLink':{'typeName':'TARGET_WEB','targetParams':'" + help + "'}}]}}"));
        MainActivity main = run.launch();
        AppRun.tap(main.getWindow().getDecorView(), "帮助中心");
        Activity bangZhu = run.follow(main);
        BangZhuFragment page = (BangZhuFragment) fragmentOf(bangZhu);
        // The test checks only the URL the WebView was asked to load, taken from its shadow.
        assertEquals(help, shadowOf(page.webView).getLastLoadedUrl());
    }
}
