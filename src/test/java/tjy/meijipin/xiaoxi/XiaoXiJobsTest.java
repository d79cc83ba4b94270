/*
 * Follows one system notice under Robolectric. GeRenJobsTest.openMeTab starts the app on the me
 * tab, where the 消息 cell is tapped; the message index lists two kinds with their unread counts,
 * the list for type 0 holds one notice, and opening that notice marks it read and loads its HTML
 * body into a WebView.
 */
package tjy.meijipin.xiaoxi;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppRun;
import testsupport.J;
import tjy.meijipin.MainActivity;
import tjy.meijipin.geren.GeRenJobsTest;
import tjy.zhugechao.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The message centre: from the me tab's message cell to the kinds of messages, a notice list and its detail. */
@RunWith(RobolectricTestRunner.class)
public class XiaoXiJobsTest {
    @Rule
    public AppRun run = new AppRun();

    @Test
    public void readASystemNotice() {
        // Type 0 has notReadCount 2, which the centre shows; type 1 has none.
        run.server.answer("member/api/personal/message/index", J.q("{'code':1,'data':["
                + "{'type':0,'typeName':'系统公告','memberMessage':'春节放假通知','notReadCount':2,'messageTime':'01-20'},"
                + "{'type':1,'typeName':'服务消息','memberMessage':'订单已发货','notReadCount':0}]}"));
        run.server.answer("member/api/personal/message/list", J.q("{'code':1,'data':{'messages':{'currPage':1,'totalPage':1,'resultList':["
                + "{'id':'m1','type':0,'title':'春节放假通知','time':'2026-01-20','text':'<p>放假七天</p>'}]}}}"));
        run.server.answer("member/api/personal/message/read", J.q("{'code':1}"));
        MainActivity main = GeRenJobsTest.openMeTab(run);
        AppRun.tap(main.findViewById(R.id.vg_geren_xinxi_list), "消息");
        Activity centre = run.follow(main);
        View root = centre.getWindow().getDecorView();
        AppRun.waitText(root, "服务消息");
        // 2 is the unread count of the system notices.
        AppRun.waitText(root, "2");

        AppRun.tap(root, "系统公告");
        Activity notices = run.follow(centre);
        AppRun.tap(notices.getWindow().getDecorView(), "春节放假通知");
        // The list was requested with the tapped kind's type, 0.
        assertEquals("0", run.server.last("member/api/personal/message/list").param("type"));
        Activity detail = run.follow(notices);
        run.settle();
        // Opening the detail marks m1 read by its id.
        assertEquals("m1", run.server.last("member/api/personal/message/read").param("id"));
        WebView web = (WebView) ((ViewGroup) detail.findViewById(R.id.vg_xiaoxi_web)).getChildAt(0);
        // The notice's HTML text is wrapped in a body element before it is loaded with a base URL,
        // as the WebView shadow records.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<body><p>放假七天</p></body>"));
    }
}
