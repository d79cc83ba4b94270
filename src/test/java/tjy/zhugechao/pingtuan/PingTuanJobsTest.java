/*
 * Exercises the group-buy tab and its goods. @Before answers the index info with two zones and two
 * platforms, and the goods list with one rice cooker sold 5 times. openTab switches to the tab and
 * waits for that row's "已拼 5 件". The tests check the zoneId and categorySerial sent with
 * goodslist, and that the red-packet pop-up leads to the red-packet page. Through openGroupGoods
 * they also cover opening a group after its confirm and joining listed group 77.
 */
package tjy.zhugechao.pingtuan;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import apiserver.ApiServerStandIn;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppRun;
import testsupport.FastClicks;
import tjy.meijipin.shangpin.goumai.DingDanQueRenFragment;
import tjy.meijipin.MainActivity;
import tjy.zhugechao.R;
import tjy.zhugechao.pingtuan.hongbao.PingTuanHongBaoFragment;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The group-buy home (zones, platform filter, red-packet pop-up); open or join a group buy from its goods. */
@RunWith(RobolectricTestRunner.class)
public class PingTuanJobsTest {
    @Rule
    public AppRun run = new AppRun();
    @Rule
    public FastClicks fastClicks = new FastClicks();

    @Before
    public void answers() {
        // The order matters: z1 comes first and is the zone that the first goodslist request is
        // expected to name.
        run.server.answer("monopoly/api/group/index/info", "{\"code\":1,\"data\":{"
                + "\"operateZones\":[{\"id\":\"z1\",\"name\":\"百人团\"},{\"id\":\"z2\",\"name\":\"十人团\"}],"
                + "\"categoryList\":[{\"name\":\"淘宝\",\"serial\":\"tb\"},{\"name\":\"京东\",\"serial\":\"jd\"}]}}");
        // Sales 5 produces the "已拼 5 件" text that openTab and openGroupGoods wait for and tap.
        run.server.answer("monopoly/api/group/index/goodslist", "{\"code\":1,\"data\":{\"goodses\":{\"currPage\":1,\"totalPage\":1,"
                + "\"resultList\":[{\"serial\":\"g1\",\"name\":\"电饭煲\",\"type\":1,\"sales\":5,"
                + "\"sellPrice\":\"129\",\"marketPrice\":\"199\",\"groupSellPrice\":\"109\",\"groupFoldSellPrice\":\"99\"}]}}}");
    }

    MainActivity openTab() {
        MainActivity main = run.launch();
        main.findViewById(R.id.rb_main_pintuan).performClick();
        AppRun.waitFrames(() -> AppRun.texts(main.getWindow().getDecorView()).contains("已拼 5 件"));
        return main;
    }

    @Test
    public void zonesChooseTheGoodsList() {
        MainActivity main = openTab();
        List<String> texts = AppRun.texts(main.findViewById(R.id.tab_pintuan));
        assertTrue(texts.toString(), texts.contains("百人团") && texts.contains("十人团"));
        assertEquals("z1", run.server.last("monopoly/api/group/index/goodslist").param("zoneId"));

        AppRun.tap(main.findViewById(R.id.tab_pintuan), "十人团");
        // The request for the second zone comes later, so the test polls until the last goodslist
        // names z2.
        AppRun.waitUntil(() -> "z2".equals(run.server.last("monopoly/api/group/index/goodslist").param("zoneId")));
    }

    @Test
    public void thePlatformFilterChoosesTheGoodsList() {
        MainActivity main = openTab();
        KKRefreshLayout refresh = MainActivity.currentFragment.getView().findViewById(R.id.refreshLayout);
        AppRun.waitUntil(() -> refresh.getState() == RefreshState.None); // a refresh asked meanwhile is not taken
        AppRun.tap(main.getWindow().getDecorView(), "筛选");
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppRun.waitText(filter, "京东");
        AppRun.tap(filter, "京东");
        AppRun.tap(filter, "确定");
        // Choosing 京东 sends its serial jd, and the zone stays the default z1.
        AppRun.waitUntil(() -> "jd".equals(run.server.last("monopoly/api/group/index/goodslist").param("categorySerial")));
        assertEquals("z1", run.server.last("monopoly/api/group/index/goodslist").param("zoneId"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theRedPacketPopUpFollowsItsLink() {
        // Answered before openTab, so the pop-up is there once the tab is open; its link type
        // leads to the red-packet index, with empty params.
        run.server.answer("monopoly/api/group/index/getbounceds", "{\"code\":1,\"data\":{\"redpacketBounced\":{\"type\":0,"
                + "\"titleA\":\"恭喜获得拼团红包\",\"targetLink\":{\"typeName\":\"TARGET_REDPACKET_INDEX\",\"targetParams\":\"\"}}}}");
        MainActivity main = openTab();
        Dialog popUp = ShadowDialog.getLatestDialog();
        assertTrue(popUp.isShowing());
        assertTrue(AppRun.texts(popUp.getWindow().getDecorView()).contains("恭喜获得拼团红包"));
        // The pop-up's button closes it and opens the red-packet page.
        popUp.findViewById(R.id.tv_chakan_dingdan).performClick();
        assertFalse(popUp.isShowing());
        Activity redPackets = run.follow(main);
        assertTrue(AppRun.fragmentOf(redPackets) instanceof PingTuanHongBaoFragment);
    }

    /** Group-buy tab -> the goods -> its detail page (group goods, one open group). */
    Activity openGroupGoods() {
        AppRun.logIn("t1");
        // groupCanOpen 1 and groupOpenDesc feed the open-group confirm; the listed group 77 has 3
        // places left, which gives "还差 3人拼成".
        run.server.answer("monopoly/api/goods/details", "{\"code\":1,\"data\":{\"groupCanOpen\":1,\"groupOpenDesc\":\"开团需支付团费\",\"attrs\":[],"
                + "\"goods\":{\"serial\":\"g1\",\"name\":\"电饭煲\",\"type\":1,\"sellPrice\":\"129\",\"marketPrice\":\"199\",\"groupSellPrice\":\"109\",\"groupQuantity\":10},"
                + "\"groupLists\":[{\"groupId\":77,\"nicknames\":\"阿兰\",\"quantityRemain\":3,\"seconds\":600}]}}");
        MainActivity main = openTab();
        // The goods row is found by its sales text inside the list.
        AppRun.tap(MainActivity.currentFragment.getView().findViewById(R.id.recycleView), "已拼 5 件");
        Activity goods = run.follow(main);
        AppRun.waitFrames(() -> AppRun.texts(goods.getWindow().getDecorView()).contains("还差 3人拼成"));
        assertEquals("g1", run.server.last("monopoly/api/goods/details").param("serial"));
        return goods;
    }

    @Test
    public void openAGroupAfterTheConfirmShowsTheServersAnswer() {
        Activity goods = openGroupGoods();
        // Answered before both taps; the toast then shows the server's msg.
        run.server.answer("monopoly/api/group/order/publishgroup", "{\"code\":1,\"msg\":\"开团成功\"}");
        AppRun.tap(goods.getWindow().getDecorView(), "立即开团");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(confirm.getWindow().getDecorView()).contains("开团需支付团费"));
        // The confirm dialog carries the same 立即开团 label, and tapping it there sends publishgroup.
        AppRun.tap(confirm.getWindow().getDecorView(), "立即开团");
        AppRun.waitUntil(() -> "开团成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(run.server.last("monopoly/api/group/order/publishgroup"));
    }

    @Test
    public void joinAListedGroupConfirmsTheOrderWithItsId() {
        Activity goods = openGroupGoods();
        // A failing answer is enough, because only the request's parameters and the screen that
        // opens are checked.
        run.server.answer("monopoly/api/order/temporder", "{\"code\":0,\"msg\":\"团已满\"}");
        goods.findViewById(R.id.btn_qu_pintuan).performClick();
        Dialog spec = ShadowDialog.getLatestDialog();
        spec.findViewById(R.id.btn_dialog_goumai).performClick();
        Activity confirm = run.follow(goods);
        AppRun.waitUntil(() -> run.server.last("monopoly/api/order/temporder") != null);
        ApiServerStandIn.Request temp = run.server.last("monopoly/api/order/temporder");
        assertEquals("g1", temp.param("serial"));
        // buyType 1 together with groupId 77 shows that the listed group was joined rather than a
        // new one opened.
        assertEquals("1", temp.param("buyType"));
        assertEquals("77", temp.param("groupId"));
        assertTrue(AppRun.fragmentOf(confirm) instanceof DingDanQueRenFragment);
    }
}
