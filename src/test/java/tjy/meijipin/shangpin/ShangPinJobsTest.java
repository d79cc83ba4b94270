package tjy.meijipin.shangpin;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.AccountSteps;
import testsupport.AppRun;
import testsupport.FastClicks;
import testsupport.J;
import tjy.meijipin.MainActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // the home header (menus, notices) stands above the goods
public class ShangPinJobsTest {
    /**
     * A successful detail reply for goods g001 that allows collecting and the cart. Tests derive
     * variants with String.replace: swapping the name (and the serial too, where the serial is
     * also replaced), or extending the goods object through its closing "reserves":9}.
     */
    static final String DETAILS = "{\"code\":1,\"data\":{\"goods\":{\"serial\":\"g001\",\"name\":\"保温杯 500ml\",\"sellPrice\":\"39.90\","
            + "\"marketPrice\":\"59.00\",\"canCollection\":1,\"canCart\":1,\"canUpdQuantity\":1,\"reserves\":9}}}";
    @Rule
    public AppRun run = new AppRun();
    @Rule
    public FastClicks fastClicks = new FastClicks();

    /** Clicks the home goods item showing name and returns the detail screen it opens. */
    Activity openGoods(MainActivity main, String name) {
        // The click on the row whose text is name starts the detail screen. follow takes that
        // screen from main, and settle lets its details request and rendering finish before the
        // caller inspects it.
        AppRun.row(main.getWindow().getDecorView(), name).performClick();
        Activity detail = run.follow(main);
        run.settle();
        return detail;
    }

    @Test
    public void homeGoodsOpensItsDetails() {
        run.server.answer("monopoly/api/goods/details", DETAILS);
        Activity detail = openGoods(run.launch(), "保温杯 500ml");
        // The serial must reach the details request as a query parameter. The screen text is
        // checked separately against the reply's name.
        assertEquals("g001", run.server.last("monopoly/api/goods/details").query.get("serial"));
        // The message argument is the whole text list, so a failure prints what the screen
        // actually showed.
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).toString(), AppRun.texts(detail.getWindow().getDecorView()).contains("保温杯 500ml"));
        // DETAILS carries no type field, so the group-buy button stays hidden; the group test adds
        // type 1.
        assertFalse("not group goods", detail.findViewById(R.id.btn_liji_pintuan).isShown());
    }

    @Test
    public void homeBannerOpensTheGoodsOfItsLink() {
        // The home reply has a single top ad whose link is TARGET_GOODS with targetParams
        // serial=s77. The check is that s77 reaches the details request, even though DETAILS
        // itself still answers as g001.
        run.server.answer("member/api/index/detail", J.q("{'code':1,'data':{'menus':[],'ads':{'midAds':[],'tailAds':[],'topAds':[{'image':'',"
                + "'targetLink':{'typeName':'TARGET_GOODS','targetParams':'serial=s77'}}]}}}"));
        run.server.answer("monopoly/api/goods/details", DETAILS);
        MainActivity main = run.launch();
        // The banner image exists only once the home reply has been applied, so frames are run
        // until it appears. The click then goes to its parent view.
        AppRun.waitFrames(() -> main.findViewById(R.id.imgv_banner) != null);
        ((View) main.findViewById(R.id.imgv_banner).getParent()).performClick();
        run.follow(main);
        run.settle();
        assertEquals("s77", run.server.last("monopoly/api/goods/details").query.get("serial"));
    }

    @Test
    public void starTogglesTheFavourite() {
        AppRun.logIn("t1");
        run.server.answer("monopoly/api/goods/details", DETAILS);
        Activity detail = openGoods(run.launch(), "保温杯 500ml");
        // Answered only after the detail is open, because the star's reply decides the toast.
        // Result 1 is expected to show 收藏成功, and the later result -1 is expected to show 取消收藏成功
        // from the same button.
        run.server.answer("monopoly/api/cart/collect", "{\"code\":1,\"data\":{\"result\":1}}");
        detail.findViewById(R.id.tv_shangpin_shoucang).performClick();
        AppRun.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("g001", run.server.last("monopoly/api/cart/collect").param("serial"));

        run.server.answer("monopoly/api/cart/collect", "{\"code\":1,\"data\":{\"result\":-1}}");
        detail.findViewById(R.id.tv_shangpin_shoucang).performClick();
        AppRun.waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void favouritesListTheStarredGoods() {
        AppRun.logIn("t1");
        MainActivity main = run.launch();
        run.server.answer("monopoly/api/cart/collect", "{\"code\":1,\"data\":{\"result\":1}}");
        // Stars two goods in turn. Each detail reply changes only the name, so both replies still
        // carry serial g001.
        for (String name : new String[]{"保温杯 500ml", "蓝牙耳机"}) {
            run.server.answer("monopoly/api/goods/details", DETAILS.replace("保温杯 500ml", name));
            Activity detail = openGoods(main, name);
            detail.findViewById(R.id.tv_shangpin_shoucang).performClick();
            AppRun.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
            // Returns to main, so the next openGoods click lands on the home row again.
            run.back(detail);
        }
        String g001 = "{\"serial\":\"g001\",\"name\":\"保温杯 500ml\",\"sellPrice\":\"39.90\"}";
        String g002 = "{\"serial\":\"g002\",\"name\":\"蓝牙耳机\",\"sellPrice\":\"129.00\"}";
        String page = "{\"code\":1,\"data\":{\"currPage\":1,\"resultList\":[%s]}}";
        // The Me tab's personal index reports two collected goods before the favourites list is
        // opened.
        run.server.answer("member/api/personal/index", "{\"code\":1,\"data\":{\"collectionInfo\":{\"collectionTotal\":\"2\"}}}");
        // page is a one-page wrapper whose %s takes the comma-joined goods objects. Here it holds
        // g001 and g002.
        run.server.answer("monopoly/api/cart/collectlist", String.format(page, g001 + "," + g002));
        Activity list = AccountSteps.openFromMeTab(run, main, "商品收藏");
        AppRun.waitText(list, "保温杯 500ml");
        assertTrue(AppRun.shows(list.getWindow().getDecorView(), "蓝牙耳机"));
        // The list's first request asks for page "1".
        assertEquals("1", run.server.last("monopoly/api/cart/collectlist").param("page"));

        // This detail reply replaces both the serial and the name, so the assertion below checks
        // that the list row sent g002.
        run.server.answer("monopoly/api/goods/details", DETAILS.replace("g001", "g002").replace("保温杯 500ml", "蓝牙耳机"));
        AppRun.row(list.getWindow().getDecorView(), "蓝牙耳机").performClick();
        Activity detail = run.follow(list);
        run.settle();
        assertEquals("g002", run.server.last("monopoly/api/goods/details").query.get("serial"));
        run.server.answer("monopoly/api/cart/collect", "{\"code\":1,\"data\":{\"result\":-1}}");
        detail.findViewById(R.id.tv_shangpin_shoucang).performClick();
        AppRun.waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("g002", run.server.last("monopoly/api/cart/collect").param("serial"));

        // The list reply now holds only g001. After back(detail, list) the list is expected to ask
        // again and drop 蓝牙耳机 while keeping 保温杯 500ml.
        run.server.answer("monopoly/api/cart/collectlist", String.format(page, g001));
        run.back(detail, list);
        AppRun.waitFrames(() -> !AppRun.shows(list.getWindow().getDecorView(), "蓝牙耳机"));
        assertTrue(AppRun.shows(list.getWindow().getDecorView(), "保温杯 500ml"));
    }

    @Test
    public void groupGoodsAskForTheAgreementAndLeaveWithoutIt() {
        // The replace turns the end of DETAILS into "reserves":9,"type":1},"groupAgreeState":1.
        // That adds type 1 inside goods and groupAgreeState 1 beside it in data.
        run.server.answer("monopoly/api/goods/details", DETAILS.replace("\"reserves\":9}", "\"reserves\":9,\"type\":1},\"groupAgreeState\":1"));
        Activity detail = openGoods(run.launch(), "保温杯 500ml");
        // The agreement dialog is already up once openGoods returns.
        android.app.Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        assertTrue(AppRun.texts(agreement.getWindow().getDecorView()).contains("拼团协议"));
        // Closing the dialog is expected to finish the detail screen without sending a
        // groupagreement request, so last returns null for that path.
        agreement.findViewById(R.id.btn_dialog_close).performClick();
        assertFalse(agreement.isShowing());
        assertTrue(detail.isFinishing());
        assertEquals(null, run.server.last("monopoly/api/personal/groupagreement"));
    }
}
