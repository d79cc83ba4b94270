package tjy.meijipin.geren.zhidian;

import android.app.Activity;
import android.widget.EditText;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The 支点 wallet (J-47): ledger, cash-out, transfer. Nothing in the app opens ZhiDianFragment: the test opens it
 * with its own go() once the app has started, and goes on from there as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhiDianJobsTest {
    AppRun run = new AppRun();

    @After
    public void stop() {
        run.stop();
    }

    Activity openWallet() {
        run.server.answer("personal/swalletlist", "{\"code\":1,\"data\":{\"remain\":\"300\",\"details\":{\"currPage\":1,\"resultList\":[{\"typeName\":\"奖励\",\"amount\":30}]}}}");
        AppRun.logIn("t1");
        MainActivity main = run.launch();
        new ZhiDianFragment().go();
        Activity wallet = run.follow(main);
        UiFind.settle(run);
        assertTrue(AppRun.texts(wallet.getWindow().getDecorView()).containsAll(Arrays.asList("300", "奖励", "+30")));
        return wallet;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void cashOutPreviewsTheFeeAndNeedsThePassword() {
        run.server.answer("personal/transinfo", "{\"code\":1,\"data\":{\"remain\":300,\"proportion\":\"1:1\",\"swalletFee\":0.25}}");
        run.server.answer("personal/saveswalletexchange", "{\"code\":1}");
        Activity wallet = openWallet();
        wallet.findViewById(R.id.btn_zhidian_duihuan).performClick();
        Activity dh = run.follow(wallet);
        UiFind.settle(run);
        type(dh, R.id.et_zhidian_duihuan_jine, "200");
        assertTrue(AppRun.texts(dh.getWindow().getDecorView()).containsAll(Arrays.asList("支点余额：300.0  兑现比例：1:1  税收：25.0%", "¥50", "¥150")));
        dh.findViewById(R.id.btn_zhidian_duihuan).performClick();
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        assertNull(run.server.last("personal/saveswalletexchange"));

        utils.kkutils.parent.KKViewOnclickListener.minInterval = 0;
        type(dh, R.id.et_zhifu_pwd, "123456");
        dh.findViewById(R.id.btn_zhidian_duihuan).performClick();
        UiFind.settle(run);
        ApiServerStandIn.Request sent = run.server.last("personal/saveswalletexchange");
        assertEquals("200", sent.param("amount"));
        assertEquals("123456", sent.param("password"));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(dh.isFinishing());
    }

    @Test
    public void transferSendsTargetAmountAndPassword() {
        run.server.answer("personal/swallettrans", "{\"code\":1}");
        Activity wallet = openWallet();
        wallet.findViewById(R.id.btn_zhidian_zhuanzhang).performClick();
        Activity zz = run.follow(wallet);
        UiFind.settle(run);
        assertEquals("300", ((android.widget.TextView) zz.findViewById(R.id.tv_zhuanzhang_yue)).getText().toString());
        type(zz, R.id.et_zhuanzhang_shoujihao, "13900000002");
        type(zz, R.id.et_zhuanzhang_jine, "50");
        type(zz, R.id.et_mima_yanzhengma, "6666");
        type(zz, R.id.et_zhifu_pwd, "123456");
        zz.findViewById(R.id.btn_zhuanzhang).performClick();
        UiFind.settle(run);
        ApiServerStandIn.Request sent = run.server.last("personal/swallettrans");
        assertEquals("13900000002", sent.param("target"));
        assertEquals("50", sent.param("amount"));
        assertEquals("123456", sent.param("password"));
        assertEquals("转账成功", ShadowToast.getTextOfLatestToast());
        assertTrue(zz.isFinishing());
    }
}
