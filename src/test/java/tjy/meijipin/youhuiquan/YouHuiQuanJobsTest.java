package tjy.meijipin.youhuiquan;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppRun;
import tjy.meijipin.MainActivity;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Discount coupons, the 优惠券 tab of the coupon screen (KaQuanFragment, which nothing in the app opens). */
@RunWith(RobolectricTestRunner.class)
public class YouHuiQuanJobsTest {
    @Rule
    public AppRun run = new AppRun();

    @Test
    public void groupCouponsComposeWithTheCountTypedAndThePaymentPassword() {
        run.server.answer("discount/index", "{\"code\":1,\"data\":{\"facevalue\":100,\"memberGroupDiscount\":{\"remain\":150,\"facevalue\":10},"
                + "\"superDiscounts\":[]}}");
        run.server.answer("group/compose", "{\"code\":1}");
        AppRun.logIn("t1");
        MainActivity main = run.launch();
        new KaQuanFragment().go();
        Activity page = run.follow(main);
        View screen = page.getWindow().getDecorView();
        AppRun.waitUntil(() -> AppRun.texts(screen).contains("x150张"));
        assertEquals("优惠券规则", ((android.widget.TextView) screen.findViewById(R.id.tv_kaquan_guize)).getText().toString());
        // the answer has no experience or plain coupons: their sections say so, the group coupons' does not
        assertTrue(AppRun.texts(screen).containsAll(java.util.Arrays.asList("暂无体验券", "暂无普通优惠券")));
        assertFalse(AppRun.shows(screen, "暂无拼团优惠券"));
        // a coupon the user has none of hides its own count and buttons with its block
        assertFalse(screen.findViewById(R.id.btn_tiyanquan_qupintuan).isShown());
        assertFalse(screen.findViewById(R.id.btn_go_youhuiquan_zhuanzhang).isShown());

        screen.findViewById(R.id.btn_hecheng_youhuiquan).performClick();
        run.settle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRun.texts(sheet).contains("150"));
        assertEquals(View.GONE, sheet.findViewById(R.id.vg_gouwuquan_hecheng_yue_buzu).getVisibility());
        ((EditText) sheet.findViewById(R.id.et_hecheng_gouwuquan_shuliang)).setText("100");
        AppRun.tap(sheet, "立即合成");
        run.settle();
        // after composing the user has no group coupons left, and one super coupon to share
        run.server.answer("discount/index", "{\"code\":1,\"data\":{\"facevalue\":100,"
                + "\"superDiscounts\":[{\"serial\":\"SD1\",\"state\":1,\"stateName\":\"可拼单\",\"facevalue\":500}]}}");
        AppRun.payWith("112233");
        AppRun.waitUntil(() -> "合成成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100", run.server.last("group/compose").param("count"));
        assertEquals("112233", run.server.last("group/compose").param("password"));
        AppRun.waitText(screen, "暂无拼团优惠券");
        assertFalse(AppRun.shows(screen, "合成优惠券"));

        // the super coupons' list shows its rows on the scrolling page: the shareable one can be split
        AppRun.tap(screen, "可拼单");
        AppRun.tap(screen, "分解");
        AppRun.waitFrames(() -> AppRun.shows(AppRun.dialog(), "立即分解"));
    }
}
