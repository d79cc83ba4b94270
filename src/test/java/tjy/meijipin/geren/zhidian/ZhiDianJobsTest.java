/*
 * Checks the 支点 wallet: its ledger, cashing out, and transferring. All four server answers are
 * queued first and the user is logged in before launch. The wallet is then opened with go() on a
 * new ZhiDianFragment and followed from the main activity. The cash-out form is first submitted
 * incomplete to check that nothing is sent. Completed forms are then checked for their request
 * parameters, the success toast and the form closing.
 */
package tjy.meijipin.geren.zhidian;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppRun;
import testsupport.FastClicks;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import static testsupport.UiFind.*;

/** The 支点 wallet. Nothing in the app opens ZhiDianFragment: the test opens it with its own go() once the app has started. */
@RunWith(RobolectricTestRunner.class)
public class ZhiDianJobsTest {
    @Rule
    public AppRun run = new AppRun();
    @Rule
    public FastClicks fastClicks = new FastClicks();

    @Test
    public void ledgerCashOutAndTransfer() {
        run.server.answer("personal/swalletlist", "{\"code\":1,\"data\":{\"remain\":\"300\",\"details\":{\"currPage\":1,\"resultList\":[{\"typeName\":\"奖励\",\"amount\":30}]}}}");
        run.server.answer("personal/transinfo", "{\"code\":1,\"data\":{\"remain\":300,\"proportion\":\"1:1\",\"swalletFee\":0.25}}");
        run.server.answer("personal/saveswalletexchange", "{\"code\":1}");
        run.server.answer("personal/swallettrans", "{\"code\":1}");
        AppRun.logIn("t1");
        Activity main = run.launch();
        new ZhiDianFragment().go();
        Activity wallet = run.follow(main);
        settle(run);
        // The ledger line of 30 under 奖励 is shown signed, as +30, next to the 300 balance.
        assertShows(wallet, "300", "奖励", "+30");

        Activity dh = open(run, wallet, "支点兑现");
        dh.findViewById(R.id.btn_zhidian_duihuan).performClick();
        assertEquals("请输入兑现数量", getTextOfLatestToast());
        type(dh, R.id.et_zhidian_duihuan_jine, "200");
        // With 200 typed and swalletFee 0.25, the form shows the rate as 25.0%, the tax as 200 ×
        // 0.25 = ¥50 and the amount received as 200 − 50 = ¥150. The remain of 300 is shown as
        // 300.0.
        assertShows(dh, "支点余额：300.0  兑现比例：1:1  税收：25.0%", "¥50", "¥150");
        dh.findViewById(R.id.btn_zhidian_duihuan).performClick();
        assertEquals("请输入支付密码", getTextOfLatestToast());
        // Without a payment password the form only toasts, so no exchange request exists yet.
        assertNull(run.server.last("personal/saveswalletexchange"));
        type(dh, R.id.et_zhifu_pwd, "123456");
        dh.findViewById(R.id.btn_zhidian_duihuan).performClick();
        settle(run);
        assertEquals("200", run.server.last("personal/saveswalletexchange").param("amount"));
        assertEquals("123456", run.server.last("personal/saveswalletexchange").param("password"));
        assertEquals("兑换成功", getTextOfLatestToast());
        assertTrue(dh.isFinishing());

        wallet.findViewById(R.id.btn_zhidian_zhuanzhang).performClick();
        Activity zz = run.follow(wallet);
        settle(run);
        type(zz, R.id.et_zhuanzhang_shoujihao, "13900000002");
        type(zz, R.id.et_zhuanzhang_jine, "50");
        type(zz, R.id.et_mima_yanzhengma, "6666");
        type(zz, R.id.et_zhifu_pwd, "123456");
        zz.findViewById(R.id.btn_zhuanzhang).performClick();
        settle(run);
        // The transfer sends the typed phone as target and the typed amount unchanged.
        assertEquals("13900000002", run.server.last("personal/swallettrans").param("target"));
        assertEquals("50", run.server.last("personal/swallettrans").param("amount"));
        assertEquals("转账成功", getTextOfLatestToast());
        assertTrue(zz.isFinishing());
    }
}
