package tjy.meijipin.gouwuquan.choujiang;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import testsupport.AppRun;
import tjy.meijipin.MainActivity;
import tjy.meijipin.youhuiquan.KaQuanFragment;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J-55: the live draw. Its socket belongs to the app's server: a small Java-WebSocket server on 127.0.0.1 pushes the
 * round's snapshot when the screen connects. The screen opens from the shopping-coupon tab of the coupon screen, with
 * the socketUrl of the coupon index (KaQuanFragment itself is opened by nothing in the app).
 */
@RunWith(RobolectricTestRunner.class)
public class QuGouJobsTest {
    static final String SNAPSHOT = "{\"code\":1,\"data\":{\"type\":0,\"content\":{\"activeDetail\":{\"issue\":\"88\",\"poolBonus\":\"500\",\"state\":1,"
            + "\"sum\":3,\"countDownNowShow\":60,\"countDown\":600,\"countDownSub\":\"10\"},\"activeOrders\":[]}}}";
    @Rule
    public AppRun run = new AppRun();
    final List<String> received = new CopyOnWriteArrayList<>();
    final CountDownLatch started = new CountDownLatch(1);
    final WebSocketServer socket = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            received.add(handshake.getResourceDescriptor());
            conn.send(SNAPSHOT);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            received.add(message);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    };

    @After
    public void stop() throws InterruptedException {
        socket.stop(1000);
    }

    Activity openFromTheCouponTab(MainActivity main) throws InterruptedException {
        socket.setReuseAddr(true);
        socket.start();
        assertTrue(started.await(5, TimeUnit.SECONDS));
        run.server.answer("coupon/index", "{\"code\":1,\"data\":{\"facevalue\":100,\"socketUrl\":\"ws://127.0.0.1:" + socket.getPort() + "/active\"}}");
        new KaQuanFragment().go();
        Activity coupons = run.follow(main);
        ((RadioGroup) coupons.findViewById(R.id.rg_shouye)).getChildAt(1).performClick();
        AppRun.waitUntil(() -> run.server.last("coupon/index") != null);
        run.settle();
        AppRun.tap(coupons.getWindow().getDecorView(), "趣购");
        return run.follow(coupons);
    }

    @Test
    public void withoutCouponsAnOrderAsksToBuySomeAndSendsNothing() throws Exception {
        run.server.answer("active/queryinfo", "{\"code\":1,\"data\":{\"baseInfo\":{\"count\":\"0\",\"remain\":0}}}");
        AppRun.logIn("t1");
        View screen = openFromTheCouponTab(run.launch()).getWindow().getDecorView();
        AppRun.waitUntil(() -> AppRun.texts(screen).contains("本期已共投3次,您已下单0次,1张购物券参与1次(购物券余0张)"));
        AppRun.tap(screen, "立即下单");
        run.settle();
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("购物券数量不足"));
        assertNull(run.server.last("active/buy"));
    }

    @Test
    public void theSocketsSnapshotShowsTheRoundAndAnOrderBuysOneEntry() throws Exception {
        run.server.answer("active/queryinfo", "{\"code\":1,\"data\":{\"baseInfo\":{\"count\":\"2\",\"remain\":5}}}");
        run.server.answer("active/buy", "{\"code\":1}");
        AppRun.logIn("t1");
        MainActivity main = run.launch();
        View screen = openFromTheCouponTab(main).getWindow().getDecorView();

        AppRun.waitUntil(() -> AppRun.texts(screen).contains("本期已共投3次,您已下单2次,1张购物券参与1次(购物券余5张)"));
        List<String> texts = AppRun.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("趣购 第88期", "500", "距离开奖时间还剩", "立即下单")));
        assertTrue(received.toString(), received.get(0).startsWith("/active?") && received.get(0).contains("token=t1") && received.get(0).contains("sign="));
        assertTrue(received.contains("你好"));
        assertEquals("88", run.server.last("active/queryinfo").param("issue"));

        AppRun.tap(screen, "立即下单");
        AppRun.waitUntil(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("88", run.server.last("active/buy").param("issue"));
        assertEquals("1", run.server.last("active/buy").param("amount"));
    }
}
