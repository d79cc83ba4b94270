/*
 * Checks the customer-service message page, opened from the me tab's contact image. The first
 * answer fills the conversation, the send button refuses an empty input, and a send's answer
 * carries the whole conversation back for the page to show.
 */
package tjy.meijipin.geren.liuyan;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppRun;
import testsupport.J;
import testsupport.FastClicks;
import tjy.meijipin.MainActivity;
import tjy.meijipin.geren.GeRenJobsTest;
import tjy.zhugechao.R;

import static org.junit.Assert.*;

/** Message customer service, from the me tab's contact link. */
@RunWith(RobolectricTestRunner.class)
public class LiuYanJobsTest {
    @Rule
    public AppRun run = new AppRun();

    @Rule
    public FastClicks fastClicks = new FastClicks();

    @Test
    public void leaveATextMessage() {
        // The 1 row carries a sender name, costomerName, and both its text and that name must
        // appear on the page.
        run.server.answer("member/api/leave/leavelist", J.q("{'code':1,'data':{'currPage':1,'resultList':["
                + "{'leaveTarget':1,'leaveText':'您好，有什么可以帮您？','costomerName':'客服小美','leaveTime':'10:00'}]}}"));
        MainActivity main = GeRenJobsTest.openMeTab(run);
        main.findViewById(R.id.imgv_lianxi_women).performClick();
        Activity liuYan = run.follow(main);
        View root = liuYan.getWindow().getDecorView();
        AppRun.waitText(root, "您好，有什么可以帮您？");
        AppRun.waitText(root, "客服小美");

        // The input is still empty here; the settle lets any request finish before the assertion
        // that none was sent.
        liuYan.findViewById(R.id.btn_liuyan).performClick();
        run.settle();
        assertNull("an empty message is not sent", run.server.last("member/api/leave/leavetext"));

        EditText et = liuYan.findViewById(R.id.et_liuyan);
        et.setText("我的订单还没到");
        // The send answer repeats the whole conversation with the new leaveTarget 0 row, which
        // carries no name; the page shows the new message from this answer.
        run.server.answer("member/api/leave/leavetext", J.q("{'code':1,'data':{'resultList':["
                + "{'leaveTarget':1,'leaveText':'您好，有什么可以帮您？','costomerName':'客服小美'},"
                + "{'leaveTarget':0,'leaveText':'我的订单还没到'}]}}"));
        liuYan.findViewById(R.id.btn_liuyan).performClick();
        run.settle();
        assertEquals("我的订单还没到", run.server.last("member/api/leave/leavetext").param("text"));
        // A successful send clears the input.
        assertEquals("", et.getText().toString());
        AppRun.waitText(root, "我的订单还没到");
    }
}
