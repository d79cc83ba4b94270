/*
 * Checks converting contribution into coupons. The ledger answer supplies the balance, the
 * convertible amount and the ratio. The page is opened with go() once the main activity is
 * running. In the dialog sheet, the convert-all choice and the payment password lead to a
 * conversion request whose amount is counted in coupons.
 */
package tjy.meijipin.geren.gongxian;

import android.app.Activity;
import android.view.View;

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
import static org.junit.Assert.assertTrue;

/** The contribution ledger and its conversion to coupons (legacy: nothing in the app opens it). */
@RunWith(RobolectricTestRunner.class)
public class GongXianJobsTest {
    @Rule
    public AppRun run = new AppRun();

    @Test
    public void convertAllContributionWithThePaymentPassword() {
        // changeRemain 100 at transRatio 4 gives the 25 coupons the sheet offers (100 / 4 = 25);
        // remain 120 is the figure the test waits for to know the ledger has loaded.
        run.server.answer("personal/twalletlist", "{\"code\":1,\"data\":{\"remain\":\"120\",\"specialRemain\":5,\"changeRemain\":100,\"transRatio\":4,"
                + "\"details\":{\"currPage\":1,\"resultList\":[]}}}");
        run.server.answer("personal/changetokentrans", "{\"code\":1,\"msg\":\"\"}");
        AppRun.logIn("t1");
        MainActivity main = run.launch();
        new GongXianFragment().go();
        Activity page = run.follow(main);
        View screen = page.getWindow().getDecorView();
        AppRun.waitUntil(() -> AppRun.texts(screen).contains("120"));

        screen.findViewById(R.id.tv_gongxian_zhuanhuan).performClick();
        // The sheet is a dialog shown after the click, so the test waits until one exists and is
        // showing rather than reading it straight away.
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRun.texts(sheet).toString(), AppRun.texts(sheet).contains("可转换贡献度：100.0 最多可转换普通优惠券：25 张"));
        // Convert-all fills in the maximum, so the amount sent is 25 coupons, not the 100
        // contribution.
        sheet.findViewById(R.id.btn_quanbu_zhuanhuan).performClick();
        AppRun.tap(sheet, "确定转换");
        run.settle();
        // The payment password is asked for after the confirm tap and is sent with the conversion
        // as password.
        AppRun.payWith("123456");
        AppRun.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("25", run.server.last("personal/changetokentrans").param("amount"));
        assertEquals("123456", run.server.last("personal/changetokentrans").param("password"));
    }
}
