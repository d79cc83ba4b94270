/*
 * Covers the product-detail spec dialog and the cart. openDetails queues a details answer,
 * launches the app, taps the product row on the main screen and follows to the detail screen. The
 * add-to-cart button opens a dialog whose colour choices come from the goods attributes. The
 * chosen combination is matched against attrs to find the serial to send. The cart test queues a
 * two-line cart and opens it from the detail screen's cart button. It checks the total as lines
 * are ticked, then checks out to the order-confirm screen.
 */
package tjy.meijipin.gouwuche;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppRun;
import testsupport.FastClicks;
import tjy.meijipin.denglu.DengLuFragment;
import tjy.meijipin.shangpin.goumai.DingDanQueRenFragment;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Choose spec and quantity, add to the cart; the cart and its checkout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class GouWuCheJobsTest {
    /** A cup in red or blue (the blue one is g001b). */
    static final String DETAILS = "{\"code\":1,\"data\":{\"goods\":{\"serial\":\"g001\",\"name\":\"保温杯 500ml\",\"sellPrice\":\"39.90\","
            + "\"canCart\":1,\"canUpdQuantity\":1,\"reserves\":9,\"attributes\":[{\"key\":\"color\",\"name\":\"颜色\","
            + "\"value\":[{\"vkey\":\"r\",\"vname\":\"红色\"},{\"vkey\":\"b\",\"vname\":\"蓝色\"}]}]},"
            + "\"attrs\":[{\"serial\":\"g001r\",\"attribute\":\"color-r\"},{\"serial\":\"g001b\",\"attribute\":\"color-b\"}]}}";
    @Rule
    public AppRun run = new AppRun();
    @Rule
    public FastClicks fastClicks = new FastClicks();

    Activity openDetails(String details) {
        run.server.answer("monopoly/api/goods/details", details);
        Activity main = run.launch();
        AppRun.row(main.getWindow().getDecorView(), "保温杯 500ml").performClick();
        Activity detail = run.follow(main);
        run.settle();
        return detail;
    }

    @Test
    public void chosenSpecAndQuantityGoIntoTheCart() {
        AppRun.logIn("t1");
        Activity detail = openDetails(DETAILS);
        detail.findViewById(R.id.btn_jiaru_gouwuche).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The colour options appear only once the dialog has filled in, so the test waits for 蓝色
        // before tapping it.
        AppRun.waitUntil(() -> AppRun.withText(dialog, "蓝色") != null);
        AppRun.tap(dialog, "蓝色");
        // btn_jia raises the quantity from 1 to 2, which is the count sent below.
        dialog.findViewById(R.id.btn_jia).performClick();
        run.server.answer("monopoly/api/cart/addtocart", "{\"code\":1,\"data\":{}}");
        run.server.answer("monopoly/api/cart/getcart", "{\"code\":1,\"data\":{\"totalCount\":2}}");
        dialog.findViewById(R.id.btn_dialog_addcart).performClick();
        AppRun.waitUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // Blue maps through the attrs entry color-b to serial g001b, which is sent instead of the
        // base serial g001.
        assertEquals("g001b", run.server.last("monopoly/api/cart/addtocart").param("serial"));
        assertEquals("color-b", run.server.last("monopoly/api/cart/addtocart").param("attr"));
        assertEquals("2", run.server.last("monopoly/api/cart/addtocart").param("count"));
        // The cart badge shows 2, the totalCount of the getcart answer.
        AppRun.waitUntil(() -> AppRun.texts(detail.findViewById(R.id.vg_shangpin_bottom_gouwuche)).contains("2"));
    }

    @Test
    public void specWithoutGoodsSendsNothingAndLoggedOutGoesToLogin() {
        // Removing the g001b entry from attrs leaves blue with no goods behind it. The first tap,
        // made while logged out, opens login instead of the dialog.
        Activity detail = openDetails(DETAILS.replace(",{\"serial\":\"g001b\",\"attribute\":\"color-b\"}", ""));
        detail.findViewById(R.id.btn_jiaru_gouwuche).performClick();
        assertTrue(AppRun.fragmentOf(run.follow(detail)) instanceof DengLuFragment);

        AppRun.logIn("t1");
        detail.findViewById(R.id.btn_jiaru_gouwuche).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppRun.waitUntil(() -> AppRun.withText(dialog, "蓝色") != null);
        AppRun.tap(dialog, "蓝色");
        dialog.findViewById(R.id.btn_dialog_addcart).performClick();
        // With no attrs entry for color-b, the dialog only toasts and sends no addtocart request.
        assertEquals("无此属性商品,请选择其它属性!", ShadowToast.getTextOfLatestToast());
        assertNull(run.server.last("monopoly/api/cart/addtocart"));
    }

    @Test
    public void cartTotalsTheCheckedLinesAndChecksThemOut() {
        AppRun.logIn("t1");
        run.server.answer("monopoly/api/cart/getcart", "{\"code\":1,\"data\":{\"totalCount\":3,\"cartList\":["
                + "{\"id\":\"c1\",\"count\":2,\"goodsSerial\":\"g001\",\"goodsName\":\"保温杯\",\"goodsSellPrice\":\"9.9\"},"
                + "{\"id\":\"c2\",\"count\":1,\"goodsSerial\":\"g002\",\"goodsName\":\"蓝牙耳机\",\"goodsSellPrice\":\"5\"}]}}");
        Activity detail = openDetails(DETAILS);
        detail.findViewById(R.id.vg_shangpin_bottom_gouwuche).performClick();
        Activity cart = run.follow(detail);
        View root = cart.getWindow().getDecorView();
        AppRun.waitUntil(() -> AppRun.texts(root).contains("蓝牙耳机"));

        root.findViewById(R.id.btn_gouwuche_jiesuan).performClick();
        // With nothing ticked, checkout only toasts.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        ((View) AppRun.withText(root, "保温杯").getParent().getParent()).findViewById(R.id.cb_gouwuche_item).performClick();
        // The ticked line totals 2 × 9.9 = 19.8.
        assertTrue(AppRun.texts(root).toString(), AppRun.texts(root).contains("合计：¥19.8"));
        root.findViewById(R.id.cb_gouwuche_quanxuan).performClick();
        // Select-all adds the second line, 1 × 5, which makes 24.8.
        assertTrue(AppRun.texts(root).toString(), AppRun.texts(root).contains("合计：¥24.8"));

        root.findViewById(R.id.btn_gouwuche_jiesuan).performClick();
        Activity confirm = run.follow(cart);
        assertTrue(AppRun.fragmentOf(confirm) instanceof DingDanQueRenFragment);
        run.settle();
        // The temporary order receives the ticked cart ids joined with commas, in list order.
        assertEquals("c1,c2", run.server.last("monopoly/api/order/temporder").param("cartId"));
    }
}
