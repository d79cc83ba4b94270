/*
 * Walks the ETH wallet under Robolectric, from the coin list to the ETH balance page, its
 * deposit-address page and its withdrawal form. Every endpoint is stubbed before launch, and the
 * requests checked carry the coin code ETH. The withdrawal form is driven through its local checks
 * in turn, missing amount, missing address, out of range and over balance, and only the final
 * valid entry reaches coin/extract, after which the form closes and the balance page's pager moves
 * to its third page.
 */
package tjy.meijipin.shuzihuobi;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServerStandIn;
import testsupport.AppRun;
import testsupport.FastClicks;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import static testsupport.UiFind.*;

/** The digital-currency wallet. Nothing in the app opens its list: the test opens it with its own go() once the app has started. */
@RunWith(RobolectricTestRunner.class)
public class ShuZiHuoBiJobsTest {
    @Rule
    public AppRun run = new AppRun();
    @Rule
    public FastClicks fastClicks = new FastClicks();

    @Test
    public void coinWalletDepositAddressAndWithdrawal() {
        // coininfo lists a single coin, so ETH is the only row to open.
        run.server.answer("coin/coininfo", "{\"code\":1,\"data\":[{\"code\":\"ETH\",\"remain\":2.5,\"coinPriceCNY\":\"3000\"}]}");
        run.server.answer("coin/coindetail", "{\"code\":1,\"data\":{\"remain\":\"2.5\",\"details\":{\"currPage\":1,\"resultList\":[{\"typeName\":\"充币\",\"amount\":2.5}]}}}");
        run.server.answer("coin/rechargeinfo", "{\"code\":1,\"data\":{\"coinWallet\":{\"address\":\"0xabc\"}}}");
        // The withdrawal limits come from here: min 0.1, max 10, and a wallet remain of 2.5 that
        // caps the amount.
        run.server.answer("coin/extractinfo", "{\"code\":1,\"data\":{\"extract\":{\"coinFee\":\"0.01\",\"min\":0.1,\"max\":10},\"coinWallet\":{\"remain\":2.5}}}");
        run.server.answer("coin/extract", "{\"code\":1}");
        AppRun.logIn("t1");
        Activity main = run.launch();
        new QianBaoListFragment().go();
        Activity list = run.follow(main);
        settle(run);

        Activity yue = open(run, list, "ETH");
        assertShows(yue, "ETH余额", "全部明细", "充币记录", "提币记录", "充币");
        assertEquals("ETH", run.server.last("coin/coindetail").query.get("code"));

        // Both the deposit and withdrawal pages are opened from yue, so yue stays beneath them.
        Activity chong = open(run, yue, "充币");
        assertShows(chong, "充币地址：0xabc");
        assertEquals("ETH", run.server.last("coin/rechargeinfo").query.get("code"));

        Activity ti = open(run, yue, "提币");
        ti.findViewById(R.id.btn_tibi).performClick();
        // With the amount empty the amount check fires first, ahead of the address.
        assertEquals("请输入提币数量", getTextOfLatestToast());
        type(ti, R.id.et_tibi_shuliang, "1");
        ti.findViewById(R.id.btn_tibi).performClick();
        settle(run);
        // An amount of 1 passes, so the next missing field, the address, is reported.
        assertEquals("请输入提币地址", getTextOfLatestToast());
        type(ti, R.id.et_tibi_dizhi, "0xdef");
        type(ti, R.id.et_tibi_shuliang, "20");
        ti.findViewById(R.id.btn_tibi).performClick();
        // 20 is above max 10; the toast prints both limits as doubles, 0.1-10.0.
        assertEquals("提币范围：0.1-10.0", getTextOfLatestToast());
        type(ti, R.id.et_tibi_shuliang, "5");
        ti.findViewById(R.id.btn_tibi).performClick();
        // 5 lies within 0.1 to 10 but above the remain of 2.5, so the balance check refuses it.
        assertEquals("余额不足", getTextOfLatestToast());
        // None of the four refusals reached the server.
        assertNull(run.server.last("coin/extract"));

        type(ti, R.id.et_tibi_shuliang, "1");
        ti.findViewById(R.id.btn_tibi).performClick();
        settle(run);
        ApiServerStandIn.Request sent = run.server.last("coin/extract");
        assertEquals("ETH", sent.param("code"));
        assertEquals("0xdef", sent.param("address"));
        // The amount typed as 1 is sent as 1.0, so it is parsed as a number before sending.
        assertEquals("1.0", sent.param("amount"));
        assertEquals("提交成功", getTextOfLatestToast());
        assertTrue(ti.isFinishing());
        // Index 2 is the third page of the balance page's pager, left selected by the successful
        // withdrawal.
        assertEquals(2, ((ViewPager) yue.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
