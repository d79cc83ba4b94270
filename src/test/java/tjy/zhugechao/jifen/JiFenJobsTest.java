/*
 * Tests the integral tab and its daily reward page. integralTab logs in, answers the recommended
 * goods, launches and switches to the tab. dailyReward also answers the missions with a chosen
 * canSignin and opens the reward page. The tests check the recommended list and links, that a used
 * sign-in is refused without a request, and that both the sign-in and the watch-video task get as
 * far as the reward ad. AdTool3Fang.timeVideo is used to tell whether the ad was reached.
 */
package tjy.zhugechao.jifen;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ixratra.ad.AdTool3Fang;
import ixratra.youxi.YouXiFragment;
import testsupport.AppRun;
import tjy.meijipin.MainActivity;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The integral tab, its daily reward: the 7-day sign-in and the watch-video task. */
@RunWith(RobolectricTestRunner.class)
public class JiFenJobsTest {
    @Rule
    public AppRun run = new AppRun();

    MainActivity integralTab() {
        AppRun.logIn("t1");
        run.server.answer("monopoly/api/goods/getrecommendgoods", "{code:1,data:{goodses:[{name:'积分茶具',sellPrice:88}]}}");
        MainActivity main = run.launch();
        main.findViewById(R.id.rb_main_jifen).performClick();
        return main;
    }

    @Test
    public void integralTabShowsRecommendedGoodsAndOpensTheGameAndTheDailyReward() {
        MainActivity main = integralTab();
        AppRun.waitText(main, "积分茶具");
        // The recommended goods are asked for with top 6.
        assertEquals("6", run.server.last("monopoly/api/goods/getrecommendgoods").param("top"));
        main.findViewById(R.id.btn_go_xuexi_jinjie).performClick();
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.btn_go_ixratra).performClick();
        assertTrue(AppRun.fragmentOf(run.follow(main)) instanceof YouXiFragment);
    }

    /**
     * canSignin 0 marks today's sign-in as used and 1 leaves it open; day d1 is already signed
     * (state 1), and day d2, worth 20, is not; the video task is worth 50.
     */
    Activity dailyReward(int canSignin) {
        run.server.answer("member/api/mission/missions", "{code:1,data:{canSignin:" + canSignin + ","
                + "memberMissionVideo:{missionId:'v1',bonus:'50',seconds:0},"
                + "signinList:[{missionId:'d1',bonus:'10',missionDesc:'第1天',signinState:1},{missionId:'d2',bonus:'20',missionDesc:'第2天',signinState:0}]}}");
        MainActivity main = integralTab();
        run.settle();
        main.findViewById(R.id.btn_go_jifen_meiri_jiangli).performClick();
        Activity page = run.follow(main);
        AppRun.waitText(page, "第2天");
        return page;
    }

    /**
     * Returns the row laid out at position i, so position 1 is the second day, d2;
     * findViewByPosition gives null for a position that is not laid out.
     */
    View day(Activity page, int i) {
        return ((RecyclerView) page.findViewById(R.id.recycleView_qiandao)).getLayoutManager().findViewByPosition(i);
    }

    @Test
    public void whenTodaysSignInIsUsedATapIsRefusedAndNothingIsSent() {
        // With canSignin 0, tapping d2 gives the 今日已签到 toast and no signin request.
        Activity page = dailyReward(0);
        day(page, 1).performClick();
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertNull(run.server.last("member/api/mission/signin"));
    }

    @Test
    public void signInAndWatchVideoRunUpToTheRewardAdThatTheStandInDoesNotServe() {
        Activity page = dailyReward(1);
        View watch = page.findViewById(R.id.tv_renwu_kanshipin);
        // +20 is d2's bonus, and the watch button is enabled and shows the video task's 50.
        assertTrue(AppRun.shows(page.getWindow().getDecorView(), "+20") && watch.isEnabled() && AppRun.shows(watch, "50"));
        // Both rewards are asked for only from the reward ad's callback; the ad stand-in serves no ad (the app's
        // error callback only logs), so neither request goes out.
        AdTool3Fang.timeVideo = 0;
        day(page, 1).performClick();
        run.settle();
        assertTrue(AdTool3Fang.timeVideo > 0 && ShadowDialog.getLatestDialog().isShowing());
        assertNull(run.server.last("member/api/mission/signin"));
        // Reset again so that the watch tap is measured on its own.
        AdTool3Fang.timeVideo = 0;
        watch.performClick();
        run.settle();
        assertTrue(AdTool3Fang.timeVideo > 0);
        assertNull(run.server.last("member/api/mission/watch"));
    }
}
