package tjy.meijipin.gouwuquan.choujiang;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testsupport.AppRun;
import tjy.meijipin.MainActivity;
import tjy.meijipin.youhuiquan.KaQuanFragment;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The live draw. Its socket belongs to the app's server: the server stand-in serves it, and the test pushes the
 * round's snapshot once the screen has connected. The screen opens from the shopping-coupon tab of the coupon screen,
 * with the socketUrl of the coupon index (KaQuanFragment itself is opened by nothing in the app).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // the round's texts and countdown stand above the list of orders
public class QuGouJobsTest {
    /**
     * Round 88 has a pool of 500 and 3 entries so far. Its two orders carry full phone numbers,
     * which the screen shows masked.
     */
    static final String SNAPSHOT = "{\"code\":1,\"data\":{\"type\":0,\"content\":{\"activeDetail\":{\"issue\":\"88\",\"poolBonus\":\"500\",\"state\":1,"
            + "\"sum\":3,\"countDownNowShow\":60,\"countDown\":600,\"countDownSub\":\"10\"},\"activeOrders\":["
            + "{\"phone\":\"13800001111\",\"time\":\"10:01\",\"sum\":\"2\"},{\"phone\":\"13900002222\",\"time\":\"10:00\",\"sum\":\"1\"}]}}}";
    @Rule
    public AppRun run = new AppRun();

    Activity openFromTheCouponTab(MainActivity main) throws InterruptedException {
        run.server.answer("coupon/index", "{\"code\":1,\"data\":{\"facevalue\":100,\"socketUrl\":\"" + run.server.socketUrl("active") + "\"}}");
        new KaQuanFragment().go();
        Activity coupons = run.follow(main);
        ((RadioGroup) coupons.findViewById(R.id.rg_shouye)).getChildAt(1).performClick();
        // The 趣购 entry needs the socketUrl from this answer, so the tap waits until the index has
        // been requested and the screen has settled.
        AppRun.waitUntil(() -> run.server.last("coupon/index") != null);
        run.settle();
        AppRun.tap(coupons.getWindow().getDecorView(), "趣购");
        Activity draw = run.follow(coupons);
        // The snapshot is pushed only once a socket is connected.
        AppRun.waitUntil(() -> run.server.socketConnections() > 0);
        run.server.push(SNAPSHOT);
        return draw;
    }

    @Test
    public void withoutCouponsAnOrderAsksToBuySomeAndSendsNothing() throws Exception {
        run.server.answer("active/queryinfo", "{\"code\":1,\"data\":{\"baseInfo\":{\"count\":\"0\",\"remain\":0}}}");
        AppRun.logIn("t1");
        View screen = openFromTheCouponTab(run.launch()).getWindow().getDecorView();
        // The summary line combines queryinfo's count 0 and remain 0 with the snapshot's sum of 3.
        AppRun.waitUntil(() -> AppRun.texts(screen).contains("本期已共投3次,您已下单0次,1张购物券参与1次(购物券余0张)"));
        AppRun.tap(screen, "立即下单");
        run.settle();
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("购物券数量不足"));
        // When coupons are short, ordering only opens a dialog, and no buy request is sent.
        assertNull(run.server.last("active/buy"));
    }

    @Test
    public void theSocketsSnapshotShowsTheRoundAndAnOrderWaitsForTheSocketToAllowTheNext() throws Exception {
        run.server.answer("active/queryinfo", "{\"code\":1,\"data\":{\"baseInfo\":{\"count\":\"2\",\"remain\":5}}}");
        run.server.answer("active/buy", "{\"code\":1}");
        AppRun.logIn("t1");
        MainActivity main = run.launch();
        View screen = openFromTheCouponTab(main).getWindow().getDecorView();

        AppRun.waitUntil(() -> AppRun.texts(screen).contains("本期已共投3次,您已下单2次,1张购物券参与1次(购物券余5张)"));
        // 13900002222 is shown as 139****2222.
        AppRun.waitText(screen, "139****2222");
        List<String> texts = AppRun.texts(screen);
        // The leader shown is the first order in activeOrders, 138****1111.
        assertTrue(texts.toString(), texts.containsAll(List.of("趣购 第88期", "500", "距离开奖时间还剩", "立即下单", "当前领先:138****1111", "138****1111", "+1张")));
        String opened = run.server.socketPaths().get(0);
        // The socket was opened on the active path with the login token t1 and a sign parameter.
        assertTrue(opened, opened.startsWith("/active?") && opened.contains("token=t1") && opened.contains("sign="));
        AppRun.waitUntil(() -> run.server.socketMessages().contains("你好"));
        // The queryinfo request carries the issue 88 taken from the snapshot.
        assertEquals("88", run.server.last("active/queryinfo").param("issue"));

        AppRun.tap(screen, "立即下单");
        AppRun.waitUntil(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("88", run.server.last("active/buy").param("issue"));
        assertEquals("1", run.server.last("active/buy").param("amount"));
        View order = screen.findViewById(R.id.tv_qugou_xiadan);
        // The order button stays disabled after a successful order until the socket allows the
        // next one.
        assertFalse(order.isEnabled());

        // After an order the app connects again; the server's type-1 message lets it order once more.
        AppRun.waitUntil(() -> run.server.socketConnections() >= 2);
        run.server.push("{\"code\":1,\"data\":{\"type\":1,\"content\":{\"baseInfo\":{\"count\":\"3\",\"remain\":4}}}}");
        AppRun.waitUntil(order::isEnabled);
        // The type-1 message's count 3 and remain 4 replace the earlier 2 and 5 in the summary.
        assertTrue(AppRun.texts(screen).contains("本期已共投3次,您已下单3次,1张购物券参与1次(购物券余4张)"));
    }
}
