/*
 * Store manager tests, each starting from manager(). That helper scripts the dashboard and the
 * cashier's basket, opens the manager with go(), and waits for today's amount 88.5. collect() goes
 * from there through the cashier's settlement to the collect screen for order S90, and three tests
 * build on it. Steps shared with BianLiDianJobsTest come from its GOODS reply, its qr reader for
 * the code image and its scanned call, which hands the cashier a scan result. Tests override
 * replies after manager() where they need a different basket or result.
 */
package tjy.meijipin.shouye.bianlidian;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServerStandIn;
import testsupport.AppRun;
import testsupport.FastClicks;
import tjy.meijipin.shouye.bianlidian.bianlidianguanli.BianLiDianDiTuFragment;
import tjy.meijipin.shouye.bianlidian.bianlidianguanli.BianLiDianGuanLiFragment;
import tjy.meijipin.shouye.bianlidian.bianlidianguanli.Data_storeinfo_info;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The store manager: its dashboard, cashier, info and map, cash collection, orders and the pickup check. */
@RunWith(RobolectricTestRunner.class)
public class BianLiDianGuanLiJobsTest {
    @Rule
    public AppRun run = new AppRun();
    @Rule
    public FastClicks fastClicks = new FastClicks();

    /** Opens the store manager (nothing in the app opens it: opened as the app opens screens) on its dashboard. */
    Activity manager() {
        // Today's info gives 88.5 from 3 orders. The basket holds one line, c9: 1 × 矿泉水 at 2.5,
        // total 2.5. The count and collection tests rely on this line.
        run.server.answer("store/index", "{\"code\":1,\"data\":{\"todayOrderInfo\":{\"orderAmount\":88.5,\"orderSum\":3},\"orderStatInfo\":{\"offlines\":2,\"onlines\":1,\"orderSum\":3}}}");
        run.server.answer("store/manager/cart/cartdata", "{\"code\":1,\"data\":{\"totalPrice\":2.5,\"cartList\":[{\"id\":\"c9\",\"count\":1,\"goodsName\":\"矿泉水\",\"goodsSellPrice\":\"2.5\"}]}}");
        Activity main = run.launch();
        new BianLiDianGuanLiFragment().go();
        Activity manager = run.follow(main);
        // Waiting for 88.5 makes sure the dashboard reply has been applied before the caller
        // clicks.
        AppRun.waitText(manager.getWindow().getDecorView(), "88.5");
        return manager;
    }

    @Test
    public void showTheStoreAndItsMap() {
        // Store info is scripted before the manager opens; the shop button shows it in the
        // manager's own screen.
        run.server.answer("store/info", "{\"code\":1,\"data\":{\"name\":\"南门便利店\",\"address\":\"南门路1号\",\"phone\":\"0571-1234\",\"latitude\":30.1,\"longitude\":120.1}}");
        Activity manager = manager();
        manager.findViewById(R.id.btn_bianlidian_guanli_dianpu).performClick();
        AppRun.waitText(manager.getWindow().getDecorView(), "南门便利店");
        assertTrue(AppRun.texts(manager.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("店铺信息", "南门路1号", "0571-1234")));
        AppRun.tap(manager.getWindow().getDecorView(), "南门路1号");
        Activity map = run.follow(manager);
        run.settle();
        // The map opens with the store handed over; AMap's drawing engine is native and doesn't run here, so the
        // marker and the camera move go no further than the library's Java side.
        BianLiDianDiTuFragment shown = AppRun.fragmentOf(map);
        // The map screen gets the store as the storeInfo argument. Its name, latitude and
        // longitude join to 南门便利店 30.1 120.1.
        Data_storeinfo_info.StoreInfo store = shown.getArgument("storeInfo", null);
        assertEquals("南门便利店 30.1 120.1", store.name + " " + store.latitude + " " + store.longitude);
        assertTrue(shown.map != null && AppRun.texts(map.getWindow().getDecorView()).contains("地图"));
    }

    @Test
    public void theCashierRefusesAnEmptyBasketAndAddsATypedCode() {
        Activity manager = manager();
        // Replaces the one-line basket set in manager(), so the cashier opened next reads an empty
        // cart and 结算 gives the 请添加商品 toast.
        run.server.answer("store/manager/cart/cartdata", "{\"code\":1,\"data\":{\"totalPrice\":0,\"cartList\":[]}}");
        run.server.answer("monopoly/api/storegoods/codedetails", "{\"code\":1,\"data\":{\"goods\":" + BianLiDianJobsTest.GOODS + "}}");
        run.server.answer("store/manager/cart/addtocart", "{\"code\":1,\"data\":{}}");
        manager.findViewById(R.id.btn_bianlidian_guanli_scan).performClick();
        Activity cashier = run.follow(manager);
        run.settle();
        AppRun.tap(cashier.getWindow().getDecorView(), "结算");
        assertEquals("请添加商品", ShadowToast.getTextOfLatestToast());
        ((EditText) cashier.findViewById(R.id.et_shouyin_code)).setText("6901m");
        run.settle();
        // Typing 6901m leads to a code lookup for 6901, without the trailing m. The found goods
        // are then added to the cart by serial g5.
        assertEquals("6901", run.server.last("monopoly/api/storegoods/codedetails").param("code"));
        assertEquals("g5", run.server.last("store/manager/cart/addtocart").param("serial"));
        // The empty-basket settlement sends no store order list request.
        assertEquals(null, run.server.last("monopoly/api/store/order/storelist"));
    }

    @Test
    public void theCashierChangesALinesCount() {
        Activity manager = manager();
        run.server.answer("store/manager/cart/countcart", "{\"code\":1,\"data\":{}}");
        manager.findViewById(R.id.btn_bianlidian_guanli_scan).performClick();
        Activity cashier = run.follow(manager);
        AppRun.waitText(cashier.getWindow().getDecorView(), "矿泉水");
        // The plus button on line c9, count 1, asks countcart for cartId c9 with count 2.
        cashier.findViewById(R.id.btn_jia).performClick();
        run.settle();
        ApiServerStandIn.Request changed = run.server.last("store/manager/cart/countcart");
        assertEquals("c9 2", changed.param("cartId") + " " + changed.param("count"));
    }

    /** From the dashboard's scan button to the cashier, whose basket holds goods, and on to collect the money. */
    Activity collect() {
        Activity manager = manager();
        manager.findViewById(R.id.btn_bianlidian_guanli_scan).performClick();
        Activity cashier = run.follow(manager);
        // The basket total 2.5 from manager()'s cart reply appears as 合计：¥2.5.
        AppRun.waitText(cashier.getWindow().getDecorView(), "合计：¥2.5");
        // Settlement returns order S90 of store s7 for 2.5 with a QR text and timesOut 60. The
        // collect screen is expected to show 收款剩余时间59s.
        run.server.answer("store/order/resultcart", "{\"code\":1,\"data\":{\"order\":{\"serial\":\"S90\",\"storeSerial\":\"s7\",\"amount\":2.5,\"qrCode\":\"QRCODE:S90\",\"timesOut\":60}}}");
        cashier.findViewById(R.id.tv_shouying_jiesuan).performClick();
        // The collect screen starts only after the resultcart reply, so the test waits for it to
        // be queued before following.
        AppRun.waitUntil(() -> org.robolectric.Shadows.shadowOf(cashier).peekNextStartedActivity() != null);
        Activity collect = run.follow(cashier);
        AppRun.waitText(collect.getWindow().getDecorView(), "收钱");
        return collect;
    }

    @Test
    public void collectByQrUntilPaid() throws Exception {
        // Answered before collect() so that the first polls see the order unpaid (state 0).
        run.server.answer("store/order/querystate", "{\"code\":1,\"data\":{\"state\":0}}");
        Activity collect = collect();
        assertTrue(AppRun.texts(collect.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("2.5", "收款剩余时间59s")));
        assertEquals("QRCODE:S90", BianLiDianJobsTest.qr(collect.findViewById(R.id.imgv_shouqian_erweima)));
        // At least two querystate requests show the screen keeps asking while unpaid, each with
        // serial S90.
        AppRun.waitUntil(() -> run.server.requests().stream().filter(r -> r.apiPath.equals("store/order/querystate")).count() >= 2);
        assertEquals("S90", run.server.last("store/order/querystate").param("serial"));
        run.server.answer("store/order/querystate", "unreadable");
        // Snapshots the request count so the wait below counts only polls made after the
        // unreadable reply, requiring two of them.
        long asked = run.server.requests().size();
        AppRun.waitUntil(() -> run.server.requests().stream().skip(asked).filter(r -> r.apiPath.equals("store/order/querystate")).count() >= 2);
        // State 1 is expected to bring up the 收款成功 dialog; its 知道了 then finishes the collect
        // screen.
        run.server.answer("store/order/querystate", "{\"code\":1,\"data\":{\"state\":1}}");
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("收款成功"));
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了");
        assertTrue(collect.isFinishing());
    }

    @Test
    public void collectCash() {
        Activity collect = collect();
        run.server.answer("storeorder/offlinepay", "{\"code\":1,\"data\":{}}");
        // The cash button first asks in a 收款提示 dialog. Answering 是 sends offlinepay with serial
        // S90 and storeSerial s7, then finishes the screen.
        collect.findViewById(R.id.btn_xianjin_shoukuan).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(ask.getWindow().getDecorView()).contains("收款提示"));
        AppRun.tap(ask.getWindow().getDecorView(), "是");
        AppRun.waitUntil(collect::isFinishing);
        ApiServerStandIn.Request paid = run.server.last("storeorder/offlinepay");
        assertEquals("S90 s7", paid.param("serial") + " " + paid.param("storeSerial"));
    }

    @Test
    public void listTheStoresOrders() {
        // One answer serves every tab, so each tab lists order S88: quantity 1 and amount 2.5 show
        // as 共1件 合计：¥2.5.
        run.server.answer("monopoly/api/store/order/storelist", "{\"code\":1,\"data\":{\"currPage\":1,\"totalPage\":1,\"resultList\":[{\"serial\":\"S88\",\"storeSerial\":\"s7\",\"quantity\":1,\"amount\":2.5,\"goodses\":[]}]}}");
        Activity manager = manager();
        manager.findViewById(R.id.btn_quanbu_dingdan).performClick();
        Activity orders = run.follow(manager);
        // Each of the five tabs asks for its own state.
        AppRun.waitUntil(() -> run.server.requests().stream().filter(r -> r.apiPath.equals("monopoly/api/store/order/storelist")).count() == 5);
        // The searchState values are sorted before comparing, so the order in which the tabs ask
        // does not matter.
        assertEquals(java.util.Arrays.asList("0", "1", "2", "3", "4"), run.server.requests().stream().filter(r -> r.apiPath.equals("monopoly/api/store/order/storelist"))
                .map(r -> r.param("searchState")).sorted().collect(java.util.stream.Collectors.toList()));
        AppRun.waitText(orders.getWindow().getDecorView(), "共1件 合计：¥2.5");
        assertTrue(AppRun.texts(orders.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("订单管理", "未提货", "订单号：S88")));
    }

    @Test
    public void checkAPickupCode() {
        Activity manager = manager();
        manager.findViewById(R.id.btn_bianlidian_guanli_scan).performClick();
        Activity cashier = run.follow(manager);
        run.settle();
        // The pickup page reply lists 2 × 矿泉水 at 1.25 in order S88, shown as x2 and ¥2.5.
        run.server.answer("monopoly/api/store/order/takeorderpage", "{\"code\":1,\"data\":{\"serial\":\"S88\",\"storeSerial\":\"s7\",\"amount\":2.5,"
                + "\"goodses\":[{\"goodsSerial\":\"g5\",\"goodsName\":\"矿泉水\",\"goodsQuantity\":2,\"goodsSellprice\":1.25}]}}");
        // The first confirmation is refused with 提货码已使用. The detail is expected to stay open with
        // that toast, and the later code 1 reply is expected to finish it with 提货成功.
        run.server.answer("store/order/takeorder", "{\"code\":0,\"msg\":\"提货码已使用\"}");
        cashier.findViewById(R.id.btn_shouyingtai_scan).performClick();
        // The scanned text TAKECODE:7731 is sent whole as takeCode. The cashier finishes and the
        // pickup detail opens in its place.
        BianLiDianJobsTest.scanned(cashier, "TAKECODE:7731");
        assertTrue(cashier.isFinishing());
        Activity detail = run.follow(cashier);
        AppRun.waitText(detail.getWindow().getDecorView(), "S88");
        assertEquals("TAKECODE:7731", run.server.last("monopoly/api/store/order/takeorderpage").param("takeCode"));
        // the clerk sees what to hand over: the goods and the total
        AppRun.waitText(detail.getWindow().getDecorView(), "矿泉水");
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).toString(), AppRun.texts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("x2", "¥2.5")));
        AppRun.tap(detail.getWindow().getDecorView(), "确认提货");
        AppRun.waitUntil(() -> "提货码已使用".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!detail.isFinishing());
        run.server.answer("store/order/takeorder", "{\"code\":1,\"data\":{}}");
        AppRun.tap(detail.getWindow().getDecorView(), "确认提货");
        AppRun.waitUntil(detail::isFinishing);
        assertEquals("TAKECODE:7731", run.server.last("store/order/takeorder").param("takeCode"));
        assertEquals("提货成功", ShadowToast.getTextOfLatestToast());
    }
}
