package tjy.meijipin.geren.yinghanka;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppRun;
import testsupport.J;
import testsupport.FastClicks;
import tjy.meijipin.geren.GeRenJobsTest;
import tjy.zhugechao.zhanghuguanli.ZhangHuGuanLiJobsTest;
import tjy.zhugechao.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Bind a bank card: from the account screen's bank row, pick the bank and the region, the SMS code, the card shown after. */
@RunWith(RobolectricTestRunner.class)
public class YinHangKaJobsTest {
    @Rule
    public AppRun run = new AppRun();

    @Rule
    public FastClicks fastClicks = new FastClicks();

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void bindABankCard() {
        // The bank-info answer marks the bank row as not yet bound (isBind 0 for type 4), which is
        // why the account screen's link reads 立即绑定.
        run.server.answer("member/api/personal/bind/third/bank/info", J.q("{'code':1,'data':{'thirdBindState':{'THIRD_BANK_ICON_BANK':1},"
                + "'bankInfos':[{'type':4,'isBind':0}]}}"));
        Activity accounts = GeRenJobsTest.openFromMeTab(run, "账户管理");
        assertEquals("立即绑定", ((TextView) accounts.findViewById(R.id.tv_go_bind_yinghangka)).getText().toString());
        accounts.findViewById(R.id.tv_go_bind_yinghangka).performClick();
        Activity cards = run.follow(accounts);
        run.settle();
        AppRun.tap(cards.getWindow().getDecorView(), "添加银行卡");
        Activity form = run.follow(cards);
        // The phone is already filled in before anything is typed, and it is sent unchanged as the
        // phone parameter at the end.
        assertEquals("13800000001", ((TextView) form.findViewById(R.id.tv_bind_yinghangka_phone)).getText().toString());
        type(form, R.id.tv_bind_yinghangka_name, "王小明");
        type(form, R.id.tv_bind_yinghangka_idcard, "110101199001011234");
        form.findViewById(R.id.btn_bind_yinghangka).performClick();
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());

        run.server.answer("member/api/personal/getbanks", J.q("{'code':1,'data':[{'index':1,'name':'建设银行'},{'index':3,'name':'工商银行'}]}"));
        form.findViewById(R.id.vg_choose_yinhangka).performClick();
        run.settle();
        // Position 1 is the second entry, 工商银行, whose index is 3. The bankType parameter later
        // carries that index, 3, not the list position.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("工商银行", ((TextView) form.findViewById(R.id.tv_shezhi_yinghangka_name)).getText().toString());
        form.findViewById(R.id.btn_bind_yinghangka).performClick();
        assertEquals("请选择开户地区", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.tv_bind_yinghangka_diqu).performClick();
        Activity picker = run.follow(form);
        AppRun.waitText(picker, "选择地址");
        AppRun.tapInList(picker.getWindow().getDecorView(), "四川省");
        // the title's back arrow goes back up to the provinces
        picker.findViewById(R.id.title_back_img).performClick();
        AppRun.tapInList(picker.getWindow().getDecorView(), "四川省");
        AppRun.tap(picker.getWindow().getDecorView(), "成都市");
        AppRun.tap(picker.getWindow().getDecorView(), "锦江区");
        // The picker's result is handed to the form through its shadow. The three choices arrive
        // as one space-separated region, 四川省 成都市 锦江区, which is later sent as addrs.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        type(form, R.id.tv_bind_yinghangka_zhihang, "中关村支行");
        type(form, R.id.tv_bind_yinghangka_kahao, "6222020000001234");
        ZhangHuGuanLiJobsTest.askForCode(run, form, R.id.btn_yinghangka_huoqu_yanzhengma);
        // Requesting the code on this form sends captcha type 7, and it must not trigger the
        // binding call itself.
        assertEquals("7", run.server.last("member/api/getcaptcha").param("type"));
        assertNull(run.server.last("member/api/personal/bindingbank"));
        type(form, R.id.tv_bind_yinghangka_yanzhengma, "123456");

        run.server.answer("member/api/personal/bindingbank", J.q("{'code':1}"));
        // The profile answer is the shared PROFILE with bankName and bankAccount spliced in before
        // its uuid key, so the reloaded card list has a card to show.
        run.server.answer("member/api/personal/index", GeRenJobsTest.PROFILE.replace(J.q("'uuid'"), J.q("'bankName':'工商银行','bankAccount':'6222020000001234','uuid'")));
        form.findViewById(R.id.btn_bind_yinghangka).performClick();
        run.settle();
        apiserver.ApiServerStandIn.Request r = run.server.last("member/api/personal/bindingbank");
        // The eight parameters are joined with | so that one assertion checks them all, in order.
        assertEquals("3|6222020000001234|王小明|110101199001011234|四川省 成都市 锦江区|中关村支行|13800000001|123456",
                String.join("|", r.param("bankType"), r.param("account"), r.param("name"), r.param("idcard"), r.param("addrs"),
                        r.param("subbranch"), r.param("phone"), r.param("captcha")));
        assertTrue(form.isFinishing());
        // The card list reloads and shows 1234, the tail of the bound account, alongside the bank
        // name.
        AppRun.waitText(cards.getWindow().getDecorView(), "1234");
        assertTrue(AppRun.texts(cards.getWindow().getDecorView()).contains("工商银行"));
    }
}
