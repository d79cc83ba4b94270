package tjy.zhugechao;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServerStandIn;
import testsupport.AppRun;
import tjy.meijipin.MainActivity;
import tjy.zhugechao.dingdan3fang.WoDeDingDan3FangFragment;
import tjy.zhugechao.shangxueyuan.ZC_XueYuanGengDuoFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The placeholder pages: the merchants tab, the business school tab, third-party orders. */
@RunWith(RobolectricTestRunner.class)
public class ZhanWeiJobsTest {
    @Rule
    public AppRun run = new AppRun();

    @Test
    public void merchantsTabListsItsFixedShopsAndEachAnswersComingSoon() {
        MainActivity main = run.launch();
        // The request count before switching tab; finding the same count after the tap shows that
        // neither the tab nor the shop reached the server.
        int before = run.server.requests().size();
        main.findViewById(R.id.rb_main_shangjia).performClick();
        AppRun.waitText(main, "银座一越");
        AppRun.tap(MainActivity.currentFragment.getView(), "银座一越");
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        assertEquals(before, run.server.requests().size());
    }

    @Test
    public void schoolTabAsksItsPageShowsItsSectionsAndMoreOpensTheCourseList() {
        // Lenient JSON with unquoted keys and single quotes: one goods row, one ad with an empty
        // image, and no menus or themes.
        run.server.answer("api/index/detail", "{code:1,data:{pagingList:{currPage:1,totalPage:1,resultList:[{serial:'g1',name:'茶'}]},"
                + "ads:[{image:''}],menus:[],themes:[]}}");
        MainActivity main = run.launch();
        main.findViewById(R.id.rb_main_xueyuan).performClick();
        View tab = MainActivity.currentFragment.getView();
        AppRun.waitText(tab, "推荐课程");
        assertTrue(AppRun.texts(tab).toString(), AppRun.texts(tab).containsAll(java.util.List.of("拼时尚", "新手课堂")));
        assertTrue(tab.findViewById(R.id.adsContainer_small).isShown());
        ApiServerStandIn.Request asked = run.server.last("api/index/detail");
        // The page is asked for with type 0, page 1 and pageSize 20.
        assertEquals(java.util.List.of("0", "1", "20"), java.util.List.of(asked.param("type"), asked.param("page"), asked.param("pageSize")));
        AppRun.tap(AppRun.row(tab, "推荐课程"), "更多");
        Activity more = run.follow(main);
        assertTrue(AppRun.fragmentOf(more) instanceof ZC_XueYuanGengDuoFragment);
        // Ten rows are expected even though the answer holds a single goods row.
        assertEquals(10, ((RecyclerView) more.findViewById(R.id.recycleView)).getAdapter().getItemCount());
    }

    @Test
    public void thirdPartyOrdersPanelIsHiddenAndItsPageShowsTabsOfPlaceholderRows() {
        AppRun.logIn("t1");
        MainActivity main = run.launch();
        main.findViewById(R.id.rb_main_geren).performClick();
        run.settle();
        // The me tab's panel for these orders stays hidden for a logged-in user.
        assertFalse(main.findViewById(R.id.vg_geren_dingdan_3fang).isShown());
        // Nothing in the app opens the page (its me-tab panel gets no list); opened as the app opens screens.
        new WoDeDingDan3FangFragment().go();
        Activity page = run.follow(main);
        AppRun.waitText(page, "即将到账");
        assertTrue(AppRun.shows(page.getWindow().getDecorView(), "淘宝订单"));
        // The first child fragment, the first tab, is expected to hold 10 rows.
        assertTrue(((RecyclerView) AppRun.fragmentOf(page).getChildFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.recycleView)).getAdapter().getItemCount() == 10);
        assertTrue(run.server.last("monopoly/api/personal/getordermesg") != null);
    }
}
