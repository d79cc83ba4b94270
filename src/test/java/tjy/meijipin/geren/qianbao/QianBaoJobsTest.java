/*
 * Covers the wallet screens reached from the me tab under Robolectric with a stubbed API server:
 * the balance wallet, the integral account, points exchange and like coupons. The me-tab answer ME
 * and wallet() supply the fixtures. fillTransfer and submit split the transfer flow so both
 * wallets can reuse it: the first fills the form, including the image-captcha step, and the second
 * presses transfer and checks the fields every transfer sends. Each test stubs its answers before
 * opening a screen, since screens load on opening.
 */
package tjy.meijipin.geren.qianbao;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServerStandIn;
import testsupport.AppRun;
import testsupport.FastClicks;
import tjy.meijipin.geren.qianbao.yue.YueFragment;
import tjy.zhugechao.R;
import utils.kkutils.parent.KKParentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import static testsupport.UiFind.*;

/** The balance wallet and its transfer, the integral account and transfer, points, like coupons. */
@RunWith(RobolectricTestRunner.class)
public class QianBaoJobsTest {
    /**
     * The me-tab answer: all four coinStateParams flags are 1, and its phone is the one the
     * captcha request carries and the number a transfer to self is refused for.
     */
    static final String ME = "{\"coinStateParams\":{\"PERSONAL_ICON_REMAIN_CW\":1,\"PERSONAL_ICON_REMAIN_INTE\":1,"
            + "\"PERSONAL_ICON_REMAIN_POINT\":1,\"PERSONAL_ICON_REMAIN_ADOPT\":1},\"memberBaseInfo\":{\"phone\":\"13800000001\"}}";
    @Rule
    public AppRun run = new AppRun();
    @Rule
    public FastClicks fastClicks = new FastClicks();

    /**
     * record is spliced into resultList as raw JSON text, so an empty string gives an empty list
     * and several comma-joined records give several rows.
     */
    static String wallet(String remain, String record) {
        return "{\"code\":1,\"data\":{\"remain\":\"" + remain + "\",\"details\":{\"currPage\":1,\"resultList\":[" + record + "]}}}";
    }

    Activity openYue() {
        run.server.answer("member/api/personal/wallet/list", wallet("88.5", "{\"typeName\":\"购物消费\",\"amount\":-11.5}"));
        // Opens the me tab with ME, then the entry labelled 消费钱包.
        return open(run, openMe(run, ME), "消费钱包");
    }

    @Test
    public void balanceWalletShowsBalanceAndRecords() {
        assertShows(openYue(), "88.5", "余额明细", "购物消费", "-11.5");
        // The balance wallet requests its list with type 0.
        assertEquals("0", run.server.last("member/api/personal/wallet/list").query.get("type"));
    }

    /** Fills the transfer form as a user does, the code asked for through the image-captcha sheet. */
    Activity fillTransfer(Activity from, String phone) {
        // Stubbed before the form opens; the answer's time of 60 is what the code button gets
        // back.
        run.server.answer("member/api/getcaptcha", "{\"code\":1,\"data\":{\"time\":60}}");
        Activity zz = open(run, from, "转账");
        type(zz, R.id.et_zhuanzhang_shoujihao, phone);
        type(zz, R.id.et_zhuanzhang_jine, "20");
        zz.findViewById(R.id.btn_yanzhengma_huoqu).performClick();
        // The code button first opens an image-captcha sheet, and the code is requested from that
        // sheet's own button.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_tupian_yanzheng)).setText("ab12");
        sheet.findViewById(R.id.btn_tuxing_yanzhengma).performClick();
        settle(run);
        // The code request carries the user's own phone from ME, not the transfer target typed
        // into the form.
        assertEquals("13800000001", run.server.last("member/api/getcaptcha").query.get("phone"));
        type(zz, R.id.et_mima_yanzhengma, "6666");
        type(zz, R.id.et_zhifu_pwd, "123456");
        return zz;
    }

    /**
     * Checks the three fields every transfer sends and returns the request, so callers can check
     * the rest, such as captcha, along with the toast.
     */
    ApiServerStandIn.Request submit(Activity zz, String path) {
        zz.findViewById(R.id.btn_zhuanzhang).performClick();
        settle(run);
        ApiServerStandIn.Request sent = run.server.last(path);
        assertEquals("13900000002", sent.param("target"));
        assertEquals("20", sent.param("amount"));
        assertEquals("123456", sent.param("password"));
        return sent;
    }

    @Test
    public void transferBalanceToAnotherUser() {
        run.server.answer("personal/getname", "{\"code\":1,\"data\":{\"name\":\"张三\"}}");
        run.server.answer("personal/cwallettrans", "{\"code\":1}");
        Activity zz = fillTransfer(openYue(), "13900000002");
        // The recipient name looked up through personal/getname is shown with all but its last
        // character masked.
        assertShows(zz, "*三");
        assertEquals("6666", submit(zz, "personal/cwallettrans").param("captcha"));
        assertEquals("转账成功", getTextOfLatestToast());
        assertTrue(zz.isFinishing());
        Activity yue = run.follow(zz);
        // After success the app goes to a screen whose first fragment is YueFragment.
        assertTrue(((KKParentActivity) yue).getSupportFragmentManager().getFragments().get(0) instanceof YueFragment);
    }

    @Test
    public void transferToOwnPhoneIsRefusedAndServerRefusalKeepsTheForm() {
        run.server.answer("personal/getname", "{\"code\":1,\"data\":{\"name\":\"张三\"}}");
        run.server.answer("personal/cwallettrans", "{\"code\":0,\"msg\":\"余额不足\"}");
        Activity zz = fillTransfer(openYue(), "13800000001");
        // Target equals the user's own phone from ME, so the transfer is refused before any
        // request.
        zz.findViewById(R.id.btn_zhuanzhang).performClick();
        assertEquals("不能给自己账号转账", getTextOfLatestToast());
        assertNull(run.server.last("personal/cwallettrans"));

        // An empty target phone is refused with its own toast.
        type(zz, R.id.et_zhuanzhang_shoujihao, "");
        zz.findViewById(R.id.btn_zhuanzhang).performClick();
        assertEquals("请输入对方手机号", getTextOfLatestToast());
        type(zz, R.id.et_zhuanzhang_shoujihao, "13900000002");
        submit(zz, "personal/cwallettrans");
        // A code 0 answer shows the server's msg as a toast and leaves the form open for another
        // try.
        assertEquals("余额不足", getTextOfLatestToast());
        assertFalse(zz.isFinishing());
    }

    @Test
    public void integralAccountAndTransfer() {
        run.server.answer("member/api/personal/integral/list", wallet("1200", "{\"typeName\":\"签到\",\"amount\":5}"));
        run.server.answer("personal/pwallettrans", "{\"code\":1}");
        // Stubs are in place before opening, since the integral screen loads its list when shown.
        Activity jf = open(run, openMe(run, ME), "通用积分");
        // A positive amount shows with a leading plus sign: 5 becomes +5.
        assertShows(jf, "1200", "积分明细", "签到", "+5");
        Activity zz = fillTransfer(jf, "13900000002");
        // The transfer form shows the balance of the account it was opened from, here the integral
        // balance of 1200.
        assertEquals("1200", ((TextView) zz.findViewById(R.id.tv_zhuanzhang_yue)).getText().toString());
        submit(zz, "personal/pwallettrans");
        assertEquals("转账成功", getTextOfLatestToast());
        assertTrue(zz.isFinishing());
    }

    @Test
    public void pointsExchangeChecksTheRangeThenAsksThePayPassword() {
        run.server.answer("member/api/personal/point/point", wallet("500", ""));
        // min 10, max 300 and ratio 0.5 drive the checks below.
        run.server.answer("member/api/personal/point/exchange/info",
                "{\"code\":1,\"data\":{\"remain\":\"500\",\"exchangeParam\":{\"min\":10,\"max\":300,\"ratio\":0.5}}}");
        run.server.answer("member/api/personal/point/exchange", "{\"code\":1,\"msg\":\"兑换成功\"}");
        Activity jd = open(run, openMe(run, ME), "积点");
        assertShows(jd, "500");
        Activity dh = open(run, jd, "兑换");
        // Submitting with no amount is refused with a toast.
        dh.findViewById(R.id.btn_zhidian_duihuan).performClick();
        assertEquals("请输入兑换数量", getTextOfLatestToast());
        // 全部兑换 fills in the whole remain of 500; the preview shows 500 × 0.5 = 250 integral, but
        // 500 is above max 300, so the next submit is refused with the range written as doubles.
        AppRun.tap(dh.getWindow().getDecorView(), "全部兑换");
        assertShows(dh, "250积分");
        dh.findViewById(R.id.btn_zhidian_duihuan).performClick();
        assertEquals("兑换数量10.0-300.0", getTextOfLatestToast());

        // 100 lies within 10 to 300, so this submit passes the range check and asks for the
        // payment password, with nothing sent yet.
        type(dh, R.id.et_zhidian_duihuan_jine, "100");
        dh.findViewById(R.id.btn_zhidian_duihuan).performClick();
        assertNull(run.server.last("member/api/personal/point/exchange"));
        // The exchange request goes out once the password is entered, carrying both amount and
        // password.
        payPassword(run, "123456");
        ApiServerStandIn.Request sent = run.server.last("member/api/personal/point/exchange");
        assertEquals("100", sent.param("amount"));
        assertEquals("123456", sent.param("password"));
        assertEquals("兑换成功", getTextOfLatestToast());
        assertTrue(dh.isFinishing());
    }

    @Test
    public void likeCouponsShowRemainingAndUsed() {
        // Remaining and used counts each show as 点赞券× followed by the count.
        run.server.answer("member/api/personal/adopt/adopt", "{\"code\":1,\"data\":{\"adopt\":{\"remain\":\"3\",\"used\":\"5\"}}}");
        assertShows(open(run, openMe(run, ME), "点赞券"), "点赞券×3", "点赞券×5");
    }
}
