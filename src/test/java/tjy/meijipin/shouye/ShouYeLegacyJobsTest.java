package tjy.meijipin.shouye;

import android.app.Activity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppRun;
import testsupport.FastClicks;
import testsupport.Ticks;
import tjy.meijipin.MainActivity;

import static org.junit.Assert.assertEquals;

/** J-80 the older home pages, which nothing in the app opens: the test opens them with go() after launch. */
@RunWith(RobolectricTestRunner.class)
public class ShouYeLegacyJobsTest {
    @Rule
    public FastClicks fastClicks = new FastClicks();
    AppRun run = new AppRun();

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void oldHomeShowsTheNoticesAndMarksTheMemberNoticeRead() {
        AppRun.logIn("t1");
        run.server.answer("index", "{code:1,data:{hots:[{name:'老款热卖茶',sellPrice:12}]}}");
        run.server.answer("message/notice/top5", "{code:1,data:{notices:[{title:'五一放假通知'}],memberNotice:{id:'N4',title:'会员须知',text:'请阅读'}}}");
        run.server.answer("member/api/personal/message/read", "{code:1}");
        MainActivity main = run.launch();
        new ShouYeChildFragment().go();
        Activity home = run.follow(main);
        Ticks.waitText(home, "五一放假通知");
        Ticks.waitTicking(() -> Ticks.shows(Ticks.dialog(), "会员须知"));
        Ticks.click(Ticks.dialog(), "知道了");
        AppRun.waitUntil(() -> run.server.last("member/api/personal/message/read") != null);
        assertEquals("N4", run.server.last("member/api/personal/message/read").param("id"));
    }
}
