package tjy.meijipin.shouye;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppRun;
import testsupport.FastClicks;
import ixratra.youxi.YouXiFragment;
import tjy.meijipin.MainActivity;
import tjy.meijipin.shouye_shejiao.ShouYeSheJiaoFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J-80 the older home pages, which nothing in the app opens: the test opens them with go() after launch. */
@RunWith(RobolectricTestRunner.class)
public class ShouYeLegacyJobsTest {
    @Rule
    public FastClicks fastClicks = new FastClicks();
    @Rule
    public AppRun run = new AppRun();

    @Test
    public void oldHomeShowsTheNoticesAndMarksTheMemberNoticeRead() {
        AppRun.logIn("t1");
        run.server.answer("index", "{code:1,data:{hots:[{name:'老款热卖茶',sellPrice:12}]}}");
        run.server.answer("message/notice/top5", "{code:1,data:{notices:[{title:'五一放假通知'}],memberNotice:{id:'N4',title:'会员须知',text:'请阅读'}}}");
        run.server.answer("member/api/personal/message/read", "{code:1}");
        MainActivity main = run.launch();
        new ShouYeChildFragment().go();
        Activity home = run.follow(main);
        AppRun.waitText(home, "五一放假通知");
        AppRun.waitFrames(() -> AppRun.shows(AppRun.dialog(), "会员须知"));
        AppRun.tap(AppRun.dialog(), "知道了");
        AppRun.waitUntil(() -> run.server.last("member/api/personal/message/read") != null);
        assertEquals("N4", run.server.last("member/api/personal/message/read").param("id"));
    }

    @Test
    public void socialHomeOffersTheExperienceCouponAndOpensTheGame() {
        AppRun.logIn("t1");
        run.server.answer("personal/experience", "{code:1,data:{operateExperience:{id:'e7',face:'38.6',count:'2',state:0}}}");
        MainActivity main = run.launch();
        new ShouYeSheJiaoFragment().go();
        Activity home = run.follow(main);
        // Its goods list loads through Data_api_index_detail.load, which sends nothing: the list stays empty.
        assertTrue(AppRun.texts(AppRun.dialog()).containsAll(java.util.List.of("38.6", "x2")));
        AppRun.tap(home.getWindow().getDecorView(), "游戏");
        assertTrue(AppRun.fragmentOf(run.follow(home)) instanceof YouXiFragment);
    }
}
