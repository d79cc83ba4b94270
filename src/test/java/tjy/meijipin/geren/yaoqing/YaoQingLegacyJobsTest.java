/*
 * Covers the older invite flow and the invitee red-packet page under Robolectric with a stubbed
 * API server. The first test goes from the membership centre, opened by go(), to the invite page,
 * then follows the team page and the change-of-referrer page. The change page refuses an empty
 * account, looks up the typed account's holder and sends the update. openRedPackets stubs the
 * packet list, opens the page with go() and waits for the list row. The two red-packet tests start
 * from that page and check that a count is locked through confirmation and the payment password,
 * and that an empty count is refused.
 */
package tjy.meijipin.geren.yaoqing;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppRun;
import testsupport.FastClicks;
import tjy.meijipin.MainActivity;
import tjy.meijipin.huiyuan.HuiYuanFragment;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The older invite page, team and change of referrer (reached from the membership centre), invitee
 * red packets. Neither the membership centre nor the red packet page has an opener in the app: the tests open
 * them as the app opens screens, with go().
 */
// A tall screen: the red packet page stacks its totals and form above the list.
@Config(qualifiers = "w360dp-h1400dp")
@RunWith(RobolectricTestRunner.class)
public class YaoQingLegacyJobsTest {
    @Rule
    public AppRun run = new AppRun();
    @Rule
    public FastClicks fastClicks = new FastClicks();

    @Test
    public void invitePageShowsLinkAndCountsThenTeamThenChangeOfReferrer() {
        AppRun.logIn("t1");
        run.server.answer("personal/membercenter", "{code:1,data:{memberBaseInfo:{nickname:'小美'},membersAreas:[]}}");
        // The invite page must show the recommend link, the total 7 and the a1Total count written
        // as A1:2; the recommendList row's phone is what the test waits for.
        run.server.answer("personal/recommend", "{code:1,data:{recommendURL:'http://x.cn/r?c=9',redAdsImg:['a.png'],"
                + "recommend:{total:'7',a0Total:'5',a1Total:'2'},recommendList:{currPage:1,resultList:[{phone:'13900002222',registerTime:'2020-02-02'}]}}}");
        run.server.answer("personal/recommend/team/list", "{code:1,data:{recommendTotal:{total:'12'},"
                + "pagingList:{currPage:1,resultList:[{phone:'13700003333',a0Total:'4'}]}}}");
        run.server.answer("personal/parent/info", "{code:1,data:{state:1,baseInfo:{phone:'13600004444'}}}");
        run.server.answer("coin/transinfo", "{code:1,data:{name:'张三'}}");
        run.server.answer("personal/parent/update", "{code:1,msg:'修改成功'}");
        MainActivity main = run.launch();
        // The membership centre is opened through go() once the main activity is running, then
        // followed as a new activity.
        new HuiYuanFragment().go();
        Activity centre = run.follow(main);
        // Settling lets the membercenter request finish before the centre's invite button is used.
        run.settle();
        centre.findViewById(R.id.btn_go_yaoqing).performClick();
        Activity invite = run.follow(centre);
        AppRun.waitText(invite, "13900002222");
        View screen = invite.getWindow().getDecorView();
        assertTrue(AppRun.texts(screen).toString(), AppRun.shows(screen, "http://x.cn/r?c=9") && AppRun.shows(screen, "7") && AppRun.shows(screen, "A1:2"));

        AppRun.tap(screen, "我的团队");
        Activity team = run.follow(invite);
        AppRun.waitText(team, "13700003333");
        // The team page shows the recommendTotal total of 12 next to its row.
        assertTrue(AppRun.shows(team.getWindow().getDecorView(), "12"));

        // The tap is on the invite screen again, so the change page is also followed from the
        // invite activity.
        AppRun.tap(screen, "更改接点");
        Activity change = run.follow(invite);
        AppRun.waitText(change, "13600004444");
        change.findViewById(R.id.btn_genggai_jiedian).performClick();
        // Submitting with an empty account is refused with a toast.
        assertEquals("请输入接点账号", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.et_jiedian)).setText("13512345678");
        // Typing an account looks up its holder through coin/transinfo and shows the name; waiting
        // for the name makes sure that request has gone out.
        AppRun.waitText(change, "张三");
        assertEquals("13512345678", run.server.last("coin/transinfo").param("account"));
        change.findViewById(R.id.btn_genggai_jiedian).performClick();
        // The update closes the page, so the test waits frame by frame for it to finish before
        // reading the request.
        AppRun.waitFrames(change::isFinishing);
        assertEquals("13512345678", run.server.last("personal/parent/update").param("parent"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    Activity openRedPackets() {
        AppRun.logIn("t1");
        // packetRemain 3 shows in the line about packets still being sent out, and sendTotal 10 as
        // a total; the one list row gives the name the opener waits for.
        run.server.answer("personal/getpacketList", "{code:1,data:{redPacketInfo:{sendTotal:'10',sendPacket:'6',receivePacket:'4',notRecieve:'2',packetRemain:3},"
                + "packetList:{currPage:1,resultList:[{nickname:'阿美',packetTime:'2020-03-03',state:1,count:'2'}]}}}");
        MainActivity main = run.launch();
        new YaoQingHongBaoFragment().go();
        Activity page = run.follow(main);
        AppRun.waitText(page, "阿美");
        return page;
    }

    @Test
    public void redPacketsShowTotalsAndLockACountWithThePaymentPassword() {
        run.server.answer("personal/lockpacket", "{code:1,msg:''}");
        Activity page = openRedPackets();
        View screen = page.getWindow().getDecorView();
        assertTrue(AppRun.shows(screen, "红包发放中剩余 3 张") && AppRun.shows(screen, "10"));
        // The list is requested with searchState 1.
        assertEquals("1", run.server.last("personal/getpacketList").param("searchState"));

        ((EditText) page.findViewById(R.id.et_hongbao_suoding_shuliang)).setText("5");
        page.findViewById(R.id.btn_fa_hongbao).performClick();
        // Locking passes through a confirm dialog and then the payment password before the request
        // goes out.
        AppRun.dialog().findViewById(R.id.btn_queren_zhifu).performClick();
        AppRun.payWith("123456");
        AppRun.waitFrames(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        apiserver.ApiServerStandIn.Request lock = run.server.last("personal/lockpacket");
        assertEquals("5", lock.param("count"));
        // The lock is sent with lockType 1 and the typed count of 5.
        assertEquals("1", lock.param("lockType"));
        assertEquals("123456", lock.param("password"));
    }

    @Test
    public void anEmptyCountIsRefusedAndNothingIsSent() {
        Activity page = openRedPackets();
        // With the count left empty, pressing the button shows a toast and no lock request is
        // recorded.
        page.findViewById(R.id.btn_fa_hongbao).performClick();
        assertEquals("请填写张数", ShadowToast.getTextOfLatestToast());
        assertNull(run.server.last("personal/lockpacket"));
    }
}
