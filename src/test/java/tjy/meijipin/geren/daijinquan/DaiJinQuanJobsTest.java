/*
 * Opens the voucher ledger with go(), checks the row drawn from the queued vwalletlist answer,
 * then opens the adjustment consent over it and agrees. Both answers are queued before launch, so
 * each screen finds its answer on its first request.
 */
package tjy.meijipin.geren.daijinquan;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppRun;
import tjy.meijipin.MainActivity;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Vouchers and the adjustment consent (legacy: nothing in the app opens either screen). */
@RunWith(RobolectricTestRunner.class)
public class DaiJinQuanJobsTest {
    @Rule
    public AppRun run = new AppRun();

    @Test
    public void theVoucherLedgerListsAndTheAdjustmentIsAgreedTo() {
        run.server.answer("personal/vwalletlist", "{\"code\":1,\"data\":{\"remain\":\"80\",\"details\":{\"currPage\":1,\"totalPage\":1,"
                + "\"resultList\":[{\"typeName\":\"返还代金券\",\"amount\":50,\"time\":\"2024-01-03\"}]}}}");
        run.server.answer("personal/agreevwallet", "{\"code\":1}");
        AppRun.logIn("t1");
        MainActivity main = run.launch();
        new DaiJinQuanFragment().go();
        Activity vouchers = run.follow(main);
        // The amount 50 is shown with a plus sign, as +50, beside its type name; the wait holds
        // until both texts are on screen.
        AppRun.waitUntil(() -> AppRun.texts(vouchers.getWindow().getDecorView()).containsAll(java.util.List.of("返还代金券", "+50")));
        assertEquals("0", run.server.last("personal/vwalletlist").param("type"));

        // go() starts the consent from the ledger screen, which is why it is followed from
        // vouchers.
        new DaiJinQuanTiaoZhengMingXiFragment().go();
        Activity consent = run.follow(vouchers);
        run.settle();
        consent.findViewById(R.id.btn_queding).performClick();
        // The confirm button sends agreevwallet and closes the consent; only the fact that the
        // request was made is checked.
        AppRun.waitUntil(consent::isFinishing);
        assertNotNull(run.server.last("personal/agreevwallet"));
    }
}
