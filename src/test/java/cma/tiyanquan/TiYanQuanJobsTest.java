/*
 * Claims an experience coupon from its offer dialog and checks that the coupon list opens
 * afterwards. Three stubs feed the flow: personal/experience supplies the offer,
 * personal/getexperience the claim result and experience/index the list page. The test raises the
 * dialog, reads the face value and count it shows, taps 立即领取, waits for the server's message as a
 * toast, checks the id that was sent, then follows the list activity started from the main screen.
 */
package cma.tiyanquan;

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

/**
 * Claiming experience coupons. The offer dialog is shown by the legacy social home (ShouYeSheJiaoFragment),
 * which no tab hosts any more, so the test shows it as that home does.
 */
@RunWith(RobolectricTestRunner.class)
public class TiYanQuanJobsTest {
    @Rule
    public AppRun run = new AppRun();

    @Test
    public void theOfferIsClaimedAndTheCouponListOpens() {
        // The face '38.6' and count '2' come back as "38.6" and "x2" in the dialog, and later as
        // "38.6元体验券" in the list.
        run.server.answer("personal/experience", "{\"code\":1,\"data\":{\"operateExperience\":{\"id\":\"e7\",\"face\":\"38.6\",\"count\":\"2\",\"state\":0}}}");
        run.server.answer("personal/getexperience", "{\"code\":1,\"msg\":\"领取成功\"}");
        run.server.answer("experience/index", "{\"code\":1,\"data\":{\"pagingList\":{\"currPage\":1,\"totalPage\":\"1\",\"resultList\":[{\"id\":\"e7\",\"face\":\"38.6\",\"state\":0}]}}}");
        AppRun.logIn("t1");
        MainActivity main = run.launch();
        TiYanQuanFragment.showLingQuDialog();
        // The dialog shows only after the personal/experience answer arrives, so the test waits
        // rather than reading the latest dialog at once.
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View offer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The message is the list of shown texts, so a failure reports what the dialog actually
        // displays.
        assertTrue(AppRun.texts(offer).toString(), AppRun.texts(offer).containsAll(java.util.List.of("38.6", "x2")));

        AppRun.tap(offer, "立即领取");
        AppRun.waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // expId must match the offer's id 'e7' from the first stub.
        assertEquals("e7", run.server.last("personal/getexperience").param("expId"));
        // The list activity is recorded as started by main, not by the dialog, so it is followed
        // from main.
        Activity list = run.follow(main);
        AppRun.waitUntil(() -> AppRun.texts(list.getWindow().getDecorView()).contains("38.6元体验券"));
    }
}
