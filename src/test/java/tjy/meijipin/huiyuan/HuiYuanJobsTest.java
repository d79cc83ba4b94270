/*
 * Tests the membership centre, opened with go() on a new HuiYuanFragment after launch, once the
 * membercenter answer is queued. When logged in, the nickname and the area's goods are shown and
 * the invite button opens the invite page. Without login or member info, the not-opened panel
 * shows and the same button opens login.
 */
package tjy.meijipin.huiyuan;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppRun;
import tjy.meijipin.MainActivity;
import tjy.meijipin.denglu.DengLuFragment;
import tjy.meijipin.geren.yaoqing.YaoQingFragment;
import tjy.zhugechao.R;

import static org.junit.Assert.assertTrue;

/**
 * The membership centre (an old tab: nothing in the app opens it, so the test opens it as the app opens
 * screens, with go()).
 */
@RunWith(RobolectricTestRunner.class)
public class HuiYuanJobsTest {
    @Rule
    public AppRun run = new AppRun();

    Activity open(String memberCentre) {
        run.server.answer("personal/membercenter", memberCentre);
        MainActivity main = run.launch();
        new HuiYuanFragment().go();
        Activity page = run.follow(main);
        run.settle();
        return page;
    }

    @Test
    public void memberSeesTheirNameAndTheAreasGoodsAndTheInviteButtonOpensTheInvitePage() {
        AppRun.logIn("t1");
        Activity page = open("{code:1,data:{memberBaseInfo:{nickname:'小美',grade:1},"
                + "membersAreas:[{title:'VIP 专区',goodses:[{name:'蜂蜜 500g',sellPrice:39.9}]}]}}");
        AppRun.waitText(page, "蜂蜜 500g");
        assertTrue(AppRun.shows(page.getWindow().getDecorView(), "小美"));
        assertTrue(AppRun.shows(page.getWindow().getDecorView(), "VIP 专区"));
        page.findViewById(R.id.btn_go_yaoqing).performClick();
        assertTrue(AppRun.fragmentOf(run.follow(page)) instanceof YaoQingFragment);
    }

    @Test
    public void withoutMemberInfoTheInviteButtonOpensLogin() {
        // The answer has no memberBaseInfo and an empty area list, and nobody is logged in.
        Activity page = open("{code:1,data:{membersAreas:[]}}");
        assertTrue(page.findViewById(R.id.vg_huiyuan_weikaitong).isShown());
        page.findViewById(R.id.btn_go_yaoqing).performClick();
        assertTrue(AppRun.fragmentOf(run.follow(page)) instanceof DengLuFragment);
    }
}
