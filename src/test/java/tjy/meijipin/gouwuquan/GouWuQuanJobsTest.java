/*
 * Tests the shopping-coupon tab of the coupon screen. couponTab() logs in, launches, opens
 * KaQuanFragment with go(), follows it and switches rg_shouye to its second button. One test buys
 * a coupon through the confirm sheet and the payment-password prompt, then waits for the tab to
 * reload. The other opens the records screen, checks which rows offer 撤销, and cancels the open
 * order.
 */
package tjy.meijipin.gouwuquan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppRun;
import testsupport.UiFind;
import tjy.meijipin.MainActivity;
import tjy.meijipin.youhuiquan.KaQuanFragment;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Shopping coupons, on the 购物券 tab of the coupon screen (KaQuanFragment, which nothing in the app opens). */
@RunWith(RobolectricTestRunner.class)
public class GouWuQuanJobsTest {
    @Rule
    public AppRun run = new AppRun();

    /** Logged in, the coupon screen (opened as the app opens screens) on its 购物券 tab. */
    Activity couponTab() {
        AppRun.logIn("t1");
        MainActivity main = run.launch();
        new KaQuanFragment().go();
        Activity page = run.follow(main);
        run.settle();
        ((RadioGroup) page.findViewById(R.id.rg_shouye)).getChildAt(1).performClick();
        return page;
    }

    @Test
    public void theCouponTabShowsTheCountAndBuysOneWithThePaymentPassword() {
        run.server.answer("coupon/index", "{\"code\":1,\"data\":{\"facevalue\":100,\"coupon\":{\"remain\":3},\"couponRemindInfo\":\"满10张提醒合成\",\"superCoupons\":[]}}");
        run.server.answer("coupon/buy", "{\"code\":1}");
        View screen = couponTab().getWindow().getDecorView();
        // The remain of 3 is shown as x3张, and couponRemindInfo is shown as given.
        AppRun.waitUntil(() -> AppRun.texts(screen).contains("x3张"));
        assertTrue(AppRun.texts(screen).contains("满10张提醒合成"));

        AppRun.tap(screen, "购买");
        run.settle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppRun.tap(sheet, "确定");
        run.settle();
        // The password typed into the payment prompt is sent as the password parameter, with a
        // count of 1 since no other amount was chosen.
        AppRun.payWith("654321");
        AppRun.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", run.server.last("coupon/buy").param("count"));
        assertEquals("654321", run.server.last("coupon/buy").param("password"));
        // the tab reloads after the purchase
        AppRun.waitUntil(() -> run.server.requests().stream().filter(r -> r.apiPath.equals("coupon/index")).count() >= 2);
    }

    @Test
    public void theRecordsOfferCancelOnlyOnAnOpenOrder() {
        run.server.answer("coupon/index", "{\"code\":1,\"data\":{\"facevalue\":100,\"coupon\":{\"remain\":3},\"superCoupons\":[]}}");
        // CO1 has state 0 (待成交) and CO2 has state 2 (已完成). Only the first should offer 撤销.
        run.server.answer("coupon/couponorder", "{\"code\":1,\"data\":{\"currPage\":1,\"totalPage\":1,\"resultList\":["
                + "{\"serial\":\"CO1\",\"couponCount\":10,\"couponRemain\":3,\"state\":0,\"stateName\":\"待成交\"},"
                + "{\"serial\":\"CO2\",\"couponCount\":5,\"state\":2,\"stateName\":\"已完成\"}]}}");
        run.server.answer("coupon/transdetails", "{\"code\":1,\"data\":{\"currPage\":1,\"totalPage\":1,\"resultList\":["
                + "{\"id\":\"T9\",\"typeName\":\"转出\",\"remark\":\"13800000001\",\"amount\":-2}]}}");
        Activity records = UiFind.open(run, couponTab(), "购物券记录");
        View screen = records.getWindow().getDecorView();
        AppRun.waitText(screen, "转账时间");
        AppRun.waitText(screen, "待成交");
        // the order tab's open order has its state and 撤销; the finished order and the transfer rows have none
        assertEquals(1, AppRun.all(screen, TextView.class).stream().filter(v -> v.isShown() && "撤销".contentEquals(v.getText())).count());
        // The finished order still shows its state text, 已完成, just without a cancel.
        assertTrue(AppRun.shows(screen, "已完成"));

        run.server.answer("coupon/cancelcouponorder", "{\"code\":1}");
        AppRun.tap(screen, "撤销");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("CO1", run.server.last("coupon/cancelcouponorder").param("serial"));
    }
}
