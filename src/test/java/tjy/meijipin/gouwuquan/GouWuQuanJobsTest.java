package tjy.meijipin.gouwuquan;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppRun;
import tjy.meijipin.MainActivity;
import tjy.meijipin.youhuiquan.KaQuanFragment;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J-52: shopping coupons, on the 购物券 tab of the coupon screen (KaQuanFragment, which nothing in the app opens). */
@RunWith(RobolectricTestRunner.class)
public class GouWuQuanJobsTest {
    @Rule
    public AppRun run = new AppRun();

    @Test
    public void theCouponTabShowsTheCountAndBuysOneWithThePaymentPassword() {
        run.server.answer("coupon/index", "{\"code\":1,\"data\":{\"facevalue\":100,\"coupon\":{\"remain\":3},\"couponRemindInfo\":\"满10张提醒合成\",\"superCoupons\":[]}}");
        run.server.answer("coupon/buy", "{\"code\":1}");
        AppRun.logIn("t1");
        MainActivity main = run.launch();
        new KaQuanFragment().go();
        Activity page = run.follow(main);
        View screen = page.getWindow().getDecorView();
        run.settle();
        RadioGroup tabs = screen.findViewById(R.id.rg_shouye);
        tabs.getChildAt(1).performClick();
        AppRun.waitUntil(() -> AppRun.texts(screen).contains("x3张"));
        assertTrue(AppRun.texts(screen).contains("满10张提醒合成"));

        AppRun.tap(screen, "购买");
        run.settle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppRun.tap(sheet, "确定");
        run.settle();
        AppRun.payWith("654321");
        AppRun.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", run.server.last("coupon/buy").param("count"));
        assertEquals("654321", run.server.last("coupon/buy").param("password"));
        // the tab reloads after the purchase
        AppRun.waitUntil(() -> run.server.requests().stream().filter(r -> r.apiPath.equals("coupon/index")).count() >= 2);
    }
}
