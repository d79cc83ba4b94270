/*
 * Tests the order screens reached from the me tab's order panel: the per-state lists, lucky-buy
 * rows, confirming receipt, cancelling, the detail and its shipment, reviewing an item and
 * after-sales. Before each test the run logs in and the profile and order-count paths are
 * answered. openOrders then answers the order list with ORDER filled for one state, launches the
 * main screen and taps a panel cell. shownList picks the visible list, and each test queues the
 * next path's answer before the tap that sends it.
 */
package tjy.meijipin.geren.dingdan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.ApiServerStandIn;
import testsupport.AppRun;
import testsupport.FastClicks;
import testsupport.J;
import tjy.meijipin.MainActivity;
import tjy.zhugechao.R;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My orders (lists, detail, cancel, confirm receipt); track a shipment; review a purchased item; after-sales. From the me tab's order panel. */
@RunWith(RobolectricTestRunner.class)
public class DingDanJobsTest {
    /**
     * ORDER is a format whose %d is the state and %s its name. The list total checked later, ¥56,
     * equals amount 50 plus freight 6, and the after-sales ¥40 equals goodsQuantity 2 ×
     * goodsSellprice 20; the goods id og1 and serial D1 are what the review sends.
     */
    static final String ORDER = "{\"serial\":\"D1\",\"state\":%d,\"stateName\":\"%s\",\"amount\":50,\"freight\":6,\"quantity\":1,"
            + "\"logOrder\":\"SF100\",\"logCompanyDesc\":\"顺丰\",\"goodses\":[{\"id\":\"og1\",\"orderSerial\":\"D1\",\"goodsSerial\":\"g1\",\"goodsName\":\"保温杯\",\"goodsQuantity\":2,\"goodsSellprice\":20,\"goodsState\":-1}]}";
    @Rule
    public AppRun run = new AppRun();
    @Rule
    public FastClicks fastClicks = new FastClicks();

    @Before
    public void logIn() {
        // Runs before each test: token t1, an empty profile, and getordermesg answering
        // waitReceived 1.
        AppRun.logIn("t1");
        run.server.answer("member/api/personal/index", "{\"code\":1,\"data\":{}}");
        run.server.answer("monopoly/api/personal/getordermesg", "{\"code\":1,\"data\":{\"orderInfo\":{\"waitReceived\":1}}}");
    }

    /** Me tab -> 商品订单 panel -> the cell: the order lists, the cell's tab shown. */
    Activity openOrders(String cell, int state, String stateName, String... after) {
        // Extra rows in after are joined onto ORDER with no separator, so each must begin with its
        // own comma, as the lucky rows do.
        run.server.answer("monopoly/api/order/list", "{\"code\":1,\"data\":{\"currPage\":1,\"totalPage\":1,\"resultList\":["
                + String.format(ORDER, state, stateName) + String.join("", after) + "]}}");
        MainActivity main = run.launch();
        main.findViewById(R.id.rb_main_geren).performClick();
        // The panel's cells can appear after the tab loads, so the test waits for the cell's text
        // before tapping it.
        AppRun.waitUntil(() -> AppRun.texts(main.findViewById(R.id.vg_geren_dingdan_shangpin)).contains(cell));
        AppRun.tap(main.findViewById(R.id.vg_geren_dingdan_shangpin), cell);
        Activity orders = run.follow(main);
        // The order number 订单号：D1 on screen shows the list answer has been drawn.
        AppRun.waitFrames(() -> AppRun.texts(orders.getWindow().getDecorView()).contains("订单号：D1"));
        return orders;
    }

    /** The shown list page (the pager keeps all five tabs' lists). */
    View shownList(Activity orders) {
        // Takes the first RecyclerView that isShown; Optional.get() throws NoSuchElementException
        // if none is shown.
        return AppRun.all(orders.findViewById(R.id.viewPager_dingdan), androidx.recyclerview.widget.RecyclerView.class).stream()
                .filter(View::isShown).findFirst().get();
    }

    @Test
    public void confirmReceiptFromTheToReceiveTab() {
        Activity orders = openOrders("待收货", 2, "待收货");
        // The 待收货 cell opens the pager at page 2.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) orders.findViewById(R.id.viewPager_dingdan)).getCurrentItem());
        View list = shownList(orders);
        assertTrue(AppRun.texts(list).contains("共1件 合计：¥56"));
        // the lucky-code link is for lucky-buy orders only
        assertFalse(AppRun.shows(list, "查看抽奖码"));

        // a list still finishing its own load takes no refresh: the receipt is confirmed once all five have settled
        AppRun.waitFrames(() -> AppRun.all(orders.findViewById(R.id.viewPager_dingdan), KKRefreshLayout.class).stream()
                .filter(r -> r.getState() == RefreshState.None).count() == 5);
        run.server.answer("monopoly/api/order/delivery", "{\"code\":1}");
        // The request count before the tap, so that the reload check below counts only the list
        // requests made after it.
        int lists = run.server.requests().size();
        AppRun.tap(list, "确认收货");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button sends delivery; the test waits for the success toast before
        // reading the request's serial.
        AppRun.waitUntil(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("D1", run.server.last("monopoly/api/order/delivery").param("serial"));
        // every open list reloads
        AppRun.waitFrames(() -> run.server.requests().stream().skip(lists).filter(r -> r.apiPath.equals("monopoly/api/order/list")).count() >= 5);
    }

    /** Lucky-buy orders (they carry their issue) show it, the draw's state and, once placed, the link to their codes. */
    @Test
    @Config(qualifiers = "h2000dp") // all three orders on screen
    public void aLuckyOrderShowsItsIssueStateAndCodes() {
        // Each lucky row is filled with the serial index, state, issue and name index, in that
        // order; its leading comma joins it after ORDER.
        String lucky = J.q(",{'serial':'L%d','state':%d,'bonusIssue':'%d','bonusState':2,'luckyResults':[{'serial':'A1001'},{'serial':'A1002'}],"
                + "'goodses':[{'goodsSerial':'g9','goodsName':'幸运杯%d','goodsQuantity':1}]}");
        // L1 has state 2 and issue 18; L0 has state 0 and issue 19. D1 carries no bonusIssue.
        Activity orders = openOrders("待收货", 2, "待收货", String.format(lucky, 1, 2, 18, 1), String.format(lucky, 0, 0, 19, 0));
        View list = shownList(orders);
        AppRun.waitText(list, "保温杯");
        View placed = AppRun.row(list, "幸运杯1");
        // With state 2, row L1 shows 第18期, 未出奖 and the codes link; L0, with state 0, shows its
        // issue but no link, and the plain D1 row shows none of these.
        assertTrue(AppRun.texts(placed).containsAll(List.of("第18期", "未出奖", "查看抽奖码")));
        List<String> unpaid = AppRun.texts(AppRun.row(list, "幸运杯0"));
        assertTrue(unpaid.toString(), unpaid.contains("第19期") && !unpaid.contains("查看抽奖码"));
        List<String> plain = AppRun.texts(AppRun.row(list, "保温杯"));
        assertFalse(plain.toString(), plain.stream().anyMatch(t -> t.startsWith("第") || t.equals("未出奖") || t.equals("查看抽奖码")));
        AppRun.tap(placed, "查看抽奖码");
        // The codes link opens a dialog that lists each serial in luckyResults.
        assertTrue(AppRun.texts(AppRun.dialog()).containsAll(List.of("A1001", "A1002")));
    }

    @Test
    public void aRefusedCancelShowsTheServersMessage() {
        // Cancelling is offered on the 待付款 tab, filled with state 0.
        Activity orders = openOrders("待付款", 0, "待付款");
        run.server.answer("monopoly/api/order/cancel", "{\"code\":0,\"msg\":\"订单已发货\"}");
        AppRun.tap(shownList(orders), "取消订单");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The msg of the code 0 answer is shown as the toast.
        AppRun.waitUntil(() -> "订单已发货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("D1", run.server.last("monopoly/api/order/cancel").param("serial"));
    }

    @Test
    public void theOrderDetailThenItsShipment() {
        Activity orders = openOrders("待收货", 2, "待收货");
        // The detail answer is ORDER with addressName and addressCity inserted before serial,
        // which gives the page a name, 李雷, to wait for.
        run.server.answer("monopoly/api/order/detail", "{\"code\":1,\"data\":" + String.format(ORDER, 2, "待收货")
                .replace("\"serial\"", "\"addressName\":\"李雷\",\"addressCity\":\"杭州\",\"serial\"") + "}");
        AppRun.tap(shownList(orders), "订单号：D1");
        Activity detail = run.follow(orders);
        AppRun.waitUntil(() -> AppRun.texts(detail.getWindow().getDecorView()).contains("李雷"));
        // The detail is requested by the serial of the tapped order.
        assertEquals("D1", run.server.last("monopoly/api/order/detail").param("serial"));

        // The courier entries come newest first, and the check below asserts that 到达杭州 still comes
        // before 已揽件 on screen.
        run.server.answer("monopoly/api/order/courier", "{\"code\":1,\"data\":{\"expName\":\"顺丰速运\",\"deliverystatus\":\"运输中\","
                + "\"list\":[{\"time\":\"09:00\",\"status\":\"到达杭州\"},{\"time\":\"08:00\",\"status\":\"已揽件\"}]}}");
        AppRun.tap(detail.getWindow().getDecorView(), "查看物流");
        Activity shipment = run.follow(detail);
        AppRun.waitUntil(() -> AppRun.texts(shipment.getWindow().getDecorView()).contains("已揽件"));
        List<String> texts = AppRun.texts(shipment.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("承运公司：顺丰速运") && texts.contains("运单号：SF100") && texts.contains("物流状态：运输中")
                && texts.indexOf("到达杭州") < texts.indexOf("已揽件"));
        // logOrder SF100 and orderSerial D1 come from the order, not from the courier answer.
        assertEquals("SF100", run.server.last("monopoly/api/order/courier").param("logOrder"));
        assertEquals("D1", run.server.last("monopoly/api/order/courier").param("orderSerial"));
    }

    @Test
    public void reviewAnItemOfAnOrderToReview() {
        // The 待评价 tab, filled with state 3, shows the review link for the goods.
        Activity orders = openOrders("待评价", 3, "待评价");
        View item = shownList(orders);
        item.findViewById(R.id.tv_dingdan_pingjia).performClick();
        Activity review = run.follow(orders);
        run.settle();
        assertTrue(AppRun.texts(review.getWindow().getDecorView()).contains("保温杯"));
        EditText text = review.findViewById(R.id.et_chuangzuo_content);
        text.setText("好");
        review.findViewById(R.id.btn_chuangzuo_fabu).performClick();
        // A single character is refused with a length toast before any request is made; the
        // comment answer is queued only after this.
        assertEquals("请输入3-150个字", ShadowToast.getTextOfLatestToast());

        run.server.answer("monopoly/api/order/comment", "{\"code\":1}");
        text.setText("杯子很保温");
        review.findViewById(R.id.btn_chuangzuo_fabu).performClick();
        AppRun.waitUntil(() -> "发布成功,请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        ApiServerStandIn.Request comment = run.server.last("monopoly/api/order/comment");
        // orderGoodsId is the goods id og1, and star is sent as 5 although the test never sets
        // stars.
        assertEquals("og1", comment.param("orderGoodsId"));
        assertEquals("D1", comment.param("orderSerial"));
        assertEquals("5", comment.param("star"));
        assertEquals("杯子很保温", comment.param("content"));
        // A successful review closes the review screen.
        assertTrue(review.isFinishing());
    }

    /** Stops where the form wants a video: the system picker (the upload after it goes to the VOD stand-in). */
    @Test
    public void afterSalesForAnItemAsksForTheReasonAndAVideo() {
        Activity orders = openOrders("待收货", 2, "待收货");
        // This button opens a screen that lists the goods and lets the user pick the kind of
        // after-sales service.
        shownList(orders).findViewById(R.id.btn_dingdan_item_shouhou).performClick();
        Activity choose = run.follow(orders);
        run.settle();
        assertTrue(AppRun.texts(choose.getWindow().getDecorView()).contains("保温杯"));
        choose.findViewById(R.id.btn_go_tuihuo).performClick();
        Activity form = run.follow(choose);
        run.settle();
        List<String> texts = AppRun.texts(form.getWindow().getDecorView());
        // The return form shows 退货 and ¥40, which is 2 × 20 for the goods.
        assertTrue(texts.toString(), texts.contains("退货") && texts.contains("¥40"));
        EditText reason = form.findViewById(R.id.et_chuangzuo_content);
        reason.setText("坏");
        form.findViewById(R.id.btn_chuangzuo_fabu).performClick();
        // A one-character reason fails the 3 to 50 character rule, and the form says so in a
        // toast.
        assertEquals("请输入退款说明（3-50个字）", ShadowToast.getTextOfLatestToast());
        reason.setText("杯盖漏水");
        form.findViewById(R.id.btn_chuangzuo_fabu).performClick();
        // Once the reason is valid, the next check is the file, and with none picked the form
        // stops there.
        assertEquals("请选择上传文件", ShadowToast.getTextOfLatestToast());
        run.settle();
        // No aftersale request is sent, since the form stopped before any upload.
        assertEquals(null, run.server.last("monopoly/api/order/aftersale"));
    }
}
