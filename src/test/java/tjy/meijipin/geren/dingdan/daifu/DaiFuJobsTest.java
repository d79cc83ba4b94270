/*
 * Follows a pay-for-me request from the me tab's notice through the message list to the request
 * screen, then pays or refuses it. The before-method logs in and answers the profile
 * (otherPayCount 1), the message read and the request detail, using MSG with state 0. openList
 * answers the message list with MSG in a chosen state, and openRequest opens the request from that
 * list only for state 0. confirm clicks the positive button of the latest dialog.
 */
package tjy.meijipin.geren.dingdan.daifu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testsupport.AppRun;
import testsupport.FastClicks;
import tjy.meijipin.MainActivity;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Pay or refuse a pay-for-me request, from the me tab's "你有N条代付消息". */
@RunWith(RobolectricTestRunner.class)
public class DaiFuJobsTest {
    /**
     * MSG is a format whose %d is payOtherState: 0 gives a message with a 代付 button, and -1 a
     * refused message showing 已拒绝 with the button gone.
     */
    static final String MSG = "{\"id\":\"m1\",\"nickName\":\"阿兰\",\"text\":\"帮我付一下\",\"paySerial\":\"P1\",\"orderAmount\":\"88\","
            + "\"orderGoodsQuantity\":\"2\",\"payOtherState\":%d}";
    @Rule
    public AppRun run = new AppRun();
    @Rule
    public FastClicks fastClicks = new FastClicks();

    @Before
    public void answers() {
        AppRun.logIn("t1");
        // otherPayCount 1 makes the me tab show 你有1条代付消息, which openList waits for and taps.
        run.server.answer("member/api/personal/index", "{\"code\":1,\"data\":{\"otherPayCount\":1}}");
        run.server.answer("member/api/personal/message/read", "{\"code\":1}");
        run.server.answer("monopoly/api/order/othersdetailpage", "{\"code\":1,\"data\":{\"message\":" + String.format(MSG, 0) + "}}");
    }

    /** Me tab -> pay-for-me messages -> the message's 代付 button: the request screen. */
    Activity openRequest(int state) {
        Activity list = openList(state);
        // A message in any state other than 0 is not opened; the list itself is returned for the
        // refused-state test to inspect.
        if (state != 0) {
            return list;
        }
        list.findViewById(R.id.btn_daifu).performClick();
        Activity request = run.follow(list);
        run.settle();
        // Opening the request both fetches its detail and marks the message read, each with
        // message id m1.
        assertEquals("m1", run.server.last("monopoly/api/order/othersdetailpage").param("messageId"));
        assertEquals("m1", run.server.last("member/api/personal/message/read").param("id"));
        List<String> texts = AppRun.texts(request.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("阿兰") && texts.contains("帮我付一下") && texts.contains("共2件商品"));
        return request;
    }

    /** Me tab -> pay-for-me messages: the list. */
    Activity openList(int state) {
        run.server.answer("member/api/personal/message/list",
                "{\"code\":1,\"data\":{\"messages\":{\"currPage\":1,\"totalPage\":1,\"resultList\":[" + String.format(MSG, state) + "]}}}");
        MainActivity main = run.launch();
        main.findViewById(R.id.rb_main_geren).performClick();
        AppRun.waitUntil(() -> main.findViewById(R.id.tv_daifu_xiaoxi).getVisibility() == View.VISIBLE);
        assertTrue(AppRun.texts(main.findViewById(R.id.tv_daifu_xiaoxi)).contains("你有1条代付消息"));
        main.findViewById(R.id.tv_daifu_xiaoxi).performClick();
        Activity list = run.follow(main);
        // The wait accepts either a 代付 button or a state label, so one helper serves both states.
        AppRun.waitFrames(() -> list.findViewById(R.id.btn_daifu) != null || list.findViewById(R.id.tv_daifu_state) != null);
        // Pay-for-me messages are listed with type 2.
        assertEquals("2", run.server.last("member/api/personal/message/list").param("type"));
        return list;
    }

    @Test
    public void payOpensTheOrderPaymentAsPayForOthers() {
        Activity request = openRequest(0);
        // The pay page's order number is orderPay.orderSerial, O9, while otherspaypage is asked
        // with the request's paySerial, P1.
        run.server.answer("monopoly/api/order/otherspaypage", "{\"code\":1,\"data\":{\"orderPay\":{\"orderSerial\":\"O9\",\"total\":88},\"payMethods\":{}}}");
        request.findViewById(R.id.btn_daifu_zhifu).performClick();
        Activity pay = run.follow(request);
        run.settle();
        // Opening payment closes the request screen, and the pay screen is titled 订单代付.
        assertTrue(request.isFinishing());
        assertEquals("P1", run.server.last("monopoly/api/order/otherspaypage").param("serial"));
        assertEquals("订单代付", ((TextView) pay.findViewById(R.id.title_title_tv)).getText().toString());
        assertEquals("O9", ((TextView) pay.findViewById(R.id.tv_zhifu_dingdanhao)).getText().toString());
    }

    @Test
    public void refuseSendsThePaySerialAfterTheConfirm() {
        Activity request = openRequest(0);
        // A code 0 refusal answer shows its msg and leaves the request open, so the same button
        // can be used again.
        run.server.answer("monopoly/api/order/refusepay", "{\"code\":0,\"msg\":\"已过期\"}");
        request.findViewById(R.id.btn_daifu_jujue).performClick();
        confirm();
        assertEquals("P1", run.server.last("monopoly/api/order/refusepay").param("serial"));
        assertEquals("已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(request.isFinishing());

        // The new answer takes the place of the first one for the same path, and on success the
        // request screen closes.
        run.server.answer("monopoly/api/order/refusepay", "{\"code\":1}");
        request.findViewById(R.id.btn_daifu_jujue).performClick();
        confirm();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(request.isFinishing());
    }

    @Test
    public void refusalWaitsForTheRequestsDetail() {
        // This answer replaces the before-method's detail, so the request screen never gets a
        // paySerial.
        run.server.answer("monopoly/api/order/othersdetailpage", "{\"code\":0,\"msg\":\"网络繁忙\"}");
        Activity list = openList(0);
        list.findViewById(R.id.btn_daifu).performClick();
        Activity request = run.follow(list);
        run.settle();
        Dialog before = ShadowDialog.getLatestDialog();
        request.findViewById(R.id.btn_daifu_jujue).performClick();
        // The latest dialog is still the same object, so the refuse click opened no confirm
        // dialog.
        assertSame("no refusal to confirm: it would have no serial to send", before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRefusedRequestShowsItsStateAndNoButton() {
        Activity list = openRequest(-1);
        AppRun.waitUntil(() -> AppRun.texts(list.getWindow().getDecorView()).contains("已拒绝"));
        assertEquals(View.GONE, list.findViewById(R.id.btn_daifu).getVisibility());
    }

    /**
     * Asserts that the latest dialog is showing, clicks its positive button, then settles so the
     * answer is handled before the caller's checks.
     */
    void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle();
    }
}
