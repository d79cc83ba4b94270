package tjy.meijipin.shuzihuobi;

import android.app.Activity;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import apiserver.ApiServerStandIn;
import testsupport.AppRun;
import testsupport.UiFind;
import tjy.meijipin.MainActivity;
import tjy.zhugechao.R;
import utils.kkutils.parent.KKViewOnclickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The digital-currency wallet (J-46). Nothing in the app opens its list (QianBaoListFragment): the test opens it
 * with its own go() once the app has started, and goes on from there as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class ShuZiHuoBiJobsTest {
    AppRun run = new AppRun();

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void coinWalletDepositAddressAndWithdrawal() {
        run.server.answer("coin/coininfo", "{\"code\":1,\"data\":[{\"code\":\"ETH\",\"remain\":2.5,\"coinPriceCNY\":\"3000\"}]}");
        run.server.answer("coin/coindetail", "{\"code\":1,\"data\":{\"remain\":\"2.5\",\"details\":{\"currPage\":1,\"resultList\":[{\"typeName\":\"充币\",\"amount\":2.5}]}}}");
        run.server.answer("coin/rechargeinfo", "{\"code\":1,\"data\":{\"coinWallet\":{\"address\":\"0xabc\"}}}");
        run.server.answer("coin/extractinfo", "{\"code\":1,\"data\":{\"extract\":{\"coinFee\":\"0.01\",\"min\":0.1,\"max\":10},\"coinWallet\":{\"remain\":2.5}}}");
        run.server.answer("coin/extract", "{\"code\":1}");
        AppRun.logIn("t1");
        MainActivity main = run.launch();
        new QianBaoListFragment().go();
        Activity list = run.follow(main);
        UiFind.settle(run);

        Activity yue = UiFind.open(run, list, "ETH");
        assertTrue(AppRun.texts(yue.getWindow().getDecorView()).containsAll(Arrays.asList("ETH余额", "全部明细", "充币记录", "提币记录", "充币")));
        assertEquals("ETH", run.server.last("coin/coindetail").query.get("code"));

        Activity chong = UiFind.open(run, yue, "充币");
        assertTrue(AppRun.texts(chong.getWindow().getDecorView()).contains("充币地址：0xabc"));
        assertEquals("ETH", run.server.last("coin/rechargeinfo").query.get("code"));

        Activity ti = UiFind.open(run, yue, "提币");
        ((EditText) ti.findViewById(R.id.et_tibi_dizhi)).setText("0xdef");
        EditText amount = ti.findViewById(R.id.et_tibi_shuliang);
        KKViewOnclickListener.minInterval = 0;
        amount.setText("20");
        ti.findViewById(R.id.btn_tibi).performClick();
        assertEquals("提币范围：0.1-10.0", ShadowToast.getTextOfLatestToast());
        amount.setText("5");
        ti.findViewById(R.id.btn_tibi).performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(run.server.last("coin/extract"));

        amount.setText("1");
        ti.findViewById(R.id.btn_tibi).performClick();
        UiFind.settle(run);
        ApiServerStandIn.Request sent = run.server.last("coin/extract");
        assertEquals("ETH", sent.param("code"));
        assertEquals("0xdef", sent.param("address"));
        assertEquals("1.0", sent.param("amount"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ti.isFinishing());
        assertEquals(2, ((ViewPager) yue.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
