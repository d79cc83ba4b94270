/*
 * Two logged-in tests open older home pages with go() and follow the screen they start from main.
 * The first checks the notices, marks the member notice read from its dialog, and then checks that
 * a refused pull still ends the refresh. The second scripts a long goods list, themes, ads and an
 * experience coupon for the social home. It then checks the coupon dialog, that reused theme rows
 * keep their tabs and banner, the paging parameters of the goods request, and the game link.
 */
package tjy.meijipin.shouye;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServerStandIn;
import testsupport.AppRun;
import testsupport.FastClicks;
import ixratra.youxi.YouXiFragment;
import tjy.meijipin.MainActivity;
import tjy.meijipin.shouye_shejiao.ShouYeSheJiaoFragment;
import tjy.zhugechao.R;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older home pages, which nothing in the app opens: the test opens them with go() after launch. */
@RunWith(RobolectricTestRunner.class)
public class ShouYeLegacyJobsTest {
    @Rule
    public FastClicks fastClicks = new FastClicks();
    @Rule
    public AppRun run = new AppRun();

    @Test
    public void oldHomeShowsTheNoticesAndMarksTheMemberNoticeRead() {
        AppRun.logIn("t1");
        run.server.answer("index", "{code:1,data:{hots:[{name:'老款热卖茶',sellPrice:12}]}}");
        // memberNotice N4 is shown in a dialog. Tapping 知道了 there is expected to send the read
        // request with id N4.
        run.server.answer("message/notice/top5", "{code:1,data:{notices:[{title:'五一放假通知'}],memberNotice:{id:'N4',title:'会员须知',text:'请阅读'}}}");
        run.server.answer("member/api/personal/message/read", "{code:1}");
        MainActivity main = run.launch();
        new ShouYeChildFragment().go();
        Activity home = run.follow(main);
        AppRun.waitText(home, "五一放假通知");
        // The dialog appears after the notice reply, so frames are run until it shows.
        AppRun.waitFrames(() -> AppRun.shows(AppRun.dialog(), "会员须知"));
        AppRun.tap(AppRun.dialog(), "知道了");
        AppRun.waitUntil(() -> run.server.last("member/api/personal/message/read") != null);
        assertEquals("N4", run.server.last("member/api/personal/message/read").param("id"));
        // a pull whose reply is refused, with no data, still ends the refresh
        run.server.answer("index", "{code:0,msg:'系统繁忙',data:null}");
        KKRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        // The request object sent on load is kept, and the wait below compares by reference, so
        // any newer index request counts.
        ApiServerStandIn.Request loaded = run.server.last("index");
        refresh.autoRefresh();
        AppRun.waitUntil(() -> run.server.last("index") != loaded);
        // The refresh must come back to None even though the reply had code 0 and null data.
        AppRun.waitUntil(() -> refresh.getState() == RefreshState.None);
    }

    @Test
    @Config(qualifiers = "h2000dp") // tall enough for the list's head rows and the goods under them
    public void socialHomeShowsItsGoodsAndBannersOffersTheExperienceCouponAndOpensTheGame() {
        AppRun.logIn("t1");
        // Builds 30 more goods, m0 to m29 named 茶0 to 茶29. Each starts with a comma so it appends
        // after g2, making the list long enough that its end (茶29) is off screen.
        String manyGoods = java.util.stream.IntStream.range(0, 30).mapToObj(i -> ",{serial:'m" + i + "',name:'茶" + i + "'}").collect(java.util.stream.Collectors.joining());
        // The experience coupon with face 38.6 and count 2 is expected in a dialog as 38.6 and x2.
        run.server.answer("personal/experience", "{code:1,data:{operateExperience:{id:'e7',face:'38.6',count:'2',state:0}}}");
        // One reply carries 32 goods on a single page, two ads, one menu and two themes. The first
        // theme lists 冰杯 directly; the second holds sub-themes 茶壶类 (紫砂壶) and 茶杯类 (品茗杯).
        run.server.answer("api/index/detail", "{code:1,data:{pagingList:{currPage:1,totalPage:1,resultList:[{serial:'g1',name:'山茶油'},{serial:'g2',name:'龙井'}" + manyGoods + "]},"
                + "ads:[{image:''},{image:''}],menus:[{name:'签到',image:''}],themes:[{name:'夏日专场',goods:[{serial:'g3',name:'冰杯'}]},"
                + "{name:'茶器专场',subThemes:[{name:'茶壶类',goods:[{serial:'g4',name:'紫砂壶'}]},{name:'茶杯类',goods:[{serial:'g5',name:'品茗杯'}]}]}]}}");
        MainActivity main = run.launch();
        new ShouYeSheJiaoFragment().go();
        Activity home = run.follow(main);
        assertTrue(AppRun.texts(AppRun.dialog()).containsAll(java.util.List.of("38.6", "x2")));
        View page = home.getWindow().getDecorView();
        AppRun.waitText(page, "龙井");
        assertTrue(AppRun.texts(page).toString(), AppRun.texts(page).containsAll(java.util.List.of("签到", "夏日专场", "冰杯", "推荐", "山茶油")));
        // a theme with sub-themes shows a tab for each, the first one's goods, and another's when it is tapped
        assertTrue(AppRun.texts(page).toString(), AppRun.texts(page).containsAll(java.util.List.of("茶器专场", "茶壶类", "茶杯类", "紫砂壶")));
        // theme rows are reused: after a scroll to the end and back the theme keeps its tabs and banner
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Scrolling to the last item and back to 0 makes the list rebind the theme rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.waitText(page, "茶29");
        list.scrollToPosition(0);
        AppRun.waitText(page, "茶器专场");
        View tab = AppRun.withText(page, "茶杯类");
        // The tab's grandparent holds the theme banner, which must still be shown after the
        // rebind.
        assertTrue(tab != null && ((View) tab.getParent().getParent()).findViewById(R.id.imgv_zhuanchang_banner).isShown());
        AppRun.tap(page, "茶杯类");
        AppRun.waitText(page, "品茗杯");
        // only the title's message block opens the message centre, not the whole page
        assertFalse(((View) home.findViewById(R.id.refreshLayout).getParent()).hasOnClickListeners());
        // one banner page and one dot for each ad
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.vg_viewpager_btn)).getChildCount());
        // Only more than one page is required here, not exactly two.
        assertTrue(((ViewPager) home.findViewById(R.id.adsContainer)).getAdapter().getCount() > 1);
        ApiServerStandIn.Request asked = run.server.last("api/index/detail");
        // The first goods request asks type 0, page 1 and pageSize 10. Tapping 新品 asks again with
        // type 1, starting from page 1.
        assertEquals(java.util.List.of("0", "1", "10"), java.util.List.of(asked.param("type"), asked.param("page"), asked.param("pageSize")));
        AppRun.tap(page, "新品");
        AppRun.waitUntil(() -> "1".equals(run.server.last("api/index/detail").param("type")));
        assertEquals("1", run.server.last("api/index/detail").param("page"));
        AppRun.tap(page, "游戏");
        // The 游戏 tab starts a screen whose fragment is YouXiFragment.
        assertTrue(AppRun.fragmentOf(run.follow(home)) instanceof YouXiFragment);
    }
}
