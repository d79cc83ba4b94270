package tjy.meijipin.zhifu;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServerStandIn;
import testsupport.AppRun;
import testsupport.FastClicks;
import tjy.meijipin.geren.dingdan.daifu.DaiFu_FaQiWanChengFragment;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Buy now and check out, pay the order, ask someone else to pay it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ZhiFuJobsTest {
    /**
     * The goods answer used by buyNow; its serial g001 is the value the temporder request is
     * expected to carry back.
     */
    static final String DETAILS = "{\"code\":1,\"data\":{\"goods\":{\"serial\":\"g001\",\"name\":\"保温杯 500ml\",\"sellPrice\":\"39.90\",\"canCart\":1,\"reserves\":9},\"attrs\":[]}}";
    /**
     * The temporary order holds one goods row and address a1, and its 39.9 amount plus 10 freight
     * gives the 49.9 total that ORDER repeats. The address object must stay the last key, because
     * one test strips it with a regex anchored at the closing braces.
     */
    static final String TEMP_ORDER = "{\"code\":1,\"data\":{\"goodses\":[{\"type\":0}],\"total\":1,\"totalAmount\":39.9,\"freight\":10,"
            + "\"address\":{\"id\":\"a1\",\"name\":\"张三\",\"phone\":\"13800000000\"}}}";
    /** An order of 49.90 that the balance (100) covers, which others may pay. */
    static final String ORDER = "{\"code\":1,\"data\":{\"cwalletRemain\":100,\"payMethods\":{\"CWALLET\":{\"name\":\"余额\"}},"
            + "\"orderPay\":{\"serial\":\"p1\",\"orderSerial\":\"O2024\",\"total\":49.9,\"amount\":39.9,\"freight\":10,\"supportOtherPay\":1}}}";
    /**
     * Not final, because one test stops this run and replaces it to start a second flow.
     */
    AppRun run = new AppRun();
    @Rule
    public FastClicks fastClicks = new FastClicks();

    @After
    public void stop() {
        run.stop();
    }

    /** Home, the cup's details, 立即购买 and the spec dialog's 购买: the order confirmation screen. */
    Activity buyNow(String tempOrder) {
        AppRun.logIn("t1");
        run.server.answer("monopoly/api/goods/details", DETAILS);
        run.server.answer("monopoly/api/order/temporder", tempOrder);
        Activity main = run.launch();
        AppRun.row(main.getWindow().getDecorView(), "保温杯 500ml").performClick();
        Activity detail = run.follow(main);
        run.settle();
        detail.findViewById(R.id.btn_liji_goumai).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_goumai).performClick();
        Activity confirm = run.follow(detail);
        run.settle();
        return confirm;
    }

    /** Checks the order out: the payment screen. */
    Activity checkOut() {
        return checkOut(ORDER);
    }

    /**
     * The confirmation screen finishes only after the order answer is handled, so the test waits
     * for that before following the screen it started.
     */
    Activity checkOut(String order) {
        Activity confirm = buyNow(TEMP_ORDER);
        run.server.answer("monopoly/api/order/order", order);
        confirm.findViewById(R.id.btn_tijiaodingdan).performClick();
        AppRun.waitUntil(() -> confirm.isFinishing());
        Activity pay = run.follow(confirm);
        run.settle();
        return pay;
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree has
     * none; the loop condition rechecks instanceof, so a plain View skips the loop.
     */
    static EditText field(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            EditText e = field(((android.view.ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    @Test
    public void buyNowConfirmsAndPlacesTheOrder() {
        Activity pay = checkOut();
        ApiServerStandIn.Request temp = run.server.last("monopoly/api/order/temporder");
        assertEquals("g001", temp.param("serial"));
        assertEquals("1", temp.param("count"));
        assertEquals("0", run.server.last("monopoly/api/order/order").param("takeType"));
        assertEquals("a1", run.server.last("monopoly/api/order/order").param("addressId"));
        // The list of texts is the failure message, so a failing run shows what the payment screen
        // did display; ¥49.9 is the orderPay total.
        assertTrue(AppRun.texts(pay.getWindow().getDecorView()).toString(),
                AppRun.texts(pay.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("订单支付", "O2024", "¥49.9")));
    }

    @Test
    public void deliveryWithoutAnAddressIsRefusedAndAFailedTempOrderClosesTheScreen() {
        // The greedy .* runs from the address object to the final three braces (address, data and
        // root), and the "}}" replacement closes data and root again, leaving an order with no
        // address.
        Activity confirm = buyNow(TEMP_ORDER.replaceAll(",\"address\":\\{.*\\}\\}\\}$", "}}"));
        assertFalse("a store pickup, for store goods only", confirm.findViewById(R.id.rb_wuliu_shangmeng).isShown());
        confirm.findViewById(R.id.btn_tijiaodingdan).performClick();
        assertEquals("请先选择收货地址", ShadowToast.getTextOfLatestToast());
        // The refusal happens on the device, so no order request is recorded.
        assertNull(run.server.last("monopoly/api/order/order"));

        // The second flow needs a fresh AppRun; the old one is stopped first, and @After stops the
        // new one.
        run.stop();
        run = new AppRun();
        // A code 0 answer has its msg toasted, and the confirmation screen closes.
        confirm = buyNow("{\"code\":0,\"msg\":\"库存不足\"}");
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void balancePaysAfterThePaymentPassword() {
        // The balance is cut to exactly the 40.3 total; each replace hits the single occurrence of
        // its key.
        Activity pay = checkOut(ORDER.replace("\"cwalletRemain\":100", "\"cwalletRemain\":40.3").replace("\"total\":49.9", "\"total\":40.3"));
        assertFalse("a balance of just the total covers it", pay.findViewById(R.id.rb_zhifu_weixin).isShown());
        pay.findViewById(R.id.btn_show_zhifu).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_queren_zhifu).performClick();
        View password = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // An empty password is refused with a toast before any pay answer is registered.
        AppRun.tap(password, "确定");
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());

        field(password).setText("123456");
        // Registered only now, so the pay request goes out on the second 确定 tap.
        run.server.answer("monopoly/api/order/pay", "{\"code\":1,\"data\":{\"way\":\"CWALLET\",\"orderPay\":{\"serial\":\"p1\",\"total\":40.3}}}");
        AppRun.tap(password, "确定");
        AppRun.waitUntil(() -> pay.isFinishing());
        assertFalse("a paid order can't be confirmed again", confirm.isShowing());
        ApiServerStandIn.Request r = run.server.last("monopoly/api/order/pay");
        assertEquals("p1", r.param("serial"));
        assertEquals("123456", r.param("password"));
        // The balance share sent equals the whole 40.3 total.
        assertEquals("40.3", r.param("cwallet"));
        Activity done = run.follow(pay);
        assertTrue(AppRun.fragmentOf(done) instanceof ZhiFuWanChengFragment);
        run.settle();
        assertTrue("no goods to recommend: the page stays", done.findViewById(R.id.btn_chakan_dingdan).isShown());
    }

    @Test
    public void anotherUserIsAskedToPay() {
        Activity pay = checkOut();
        AppRun.tap(pay.getWindow().getDecorView(), "找人代付");
        Activity ask = run.follow(pay);
        View root = ask.getWindow().getDecorView();
        root.findViewById(R.id.btn_faqi_daifu).performClick();
        // Starting a request with no phone number is refused locally.
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());

        // The lookup answer must exist before typing, since typing the number leads to the
        // queryname request whose nickname the test waits for.
        run.server.answer("monopoly/api/personal/queryname", "{\"code\":1,\"data\":{\"result\":{\"nickname\":\"李四\"}}}");
        ((EditText) ask.findViewById(R.id.et_daifu_shouji)).setText("13900000000");
        AppRun.waitUntil(() -> AppRun.texts(root).contains("李四"));
        assertEquals("13900000000", run.server.last("monopoly/api/personal/queryname").param("phone"));
        root.findViewById(R.id.btn_faqi_daifu).performClick();
        // Registered after 发起 opens the confirm dialog and before its 确定, which sends othersorder.
        run.server.answer("monopoly/api/order/othersorder", "{\"code\":1,\"data\":{}}");
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppRun.waitUntil(() -> ask.isFinishing());
        // p1 is the orderPay serial from ORDER.
        assertEquals("p1", run.server.last("monopoly/api/order/othersorder").param("serial"));
        assertEquals("13900000000", run.server.last("monopoly/api/order/othersorder").param("phone"));
        assertTrue(AppRun.fragmentOf(run.follow(ask)) instanceof DaiFu_FaQiWanChengFragment);
    }
}
