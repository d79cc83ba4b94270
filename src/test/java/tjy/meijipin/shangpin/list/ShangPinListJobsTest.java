/*
 * Opens a theme's goods list from the home's more link, then checks the themepage request after
 * each change of sub-theme or sort header. The list loads through its pull-down refresh, so
 * lastAfter waits for a new request after passing time, while sortBy waits for the refresh to end
 * before tapping and then for a request with the expected sort. Both read run.server.last, so each
 * check depends on the request count or values it waits for.
 */
package tjy.meijipin.shangpin.list;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import apiserver.ApiServerStandIn;
import testsupport.AppRun;
import tjy.meijipin.MainActivity;
import tjy.zhugechao.R;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A theme's goods list, its sub-themes and sorting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ShangPinListJobsTest {
    @Rule
    public AppRun run = new AppRun();

    /**
     * sent is the recorded request count before the action. With 0, any themepage request
     * satisfies the wait; with the current size, only something sent after the tap does. The
     * method returns the latest themepage request.
     */
    ApiServerStandIn.Request lastAfter(int sent) {
        AppRun.passTime(1000); // the list's pull-down refresh runs
        AppRun.waitUntil(() -> run.server.requests().size() > sent && run.server.last("monopoly/api/category/themepage") != null);
        return run.server.last("monopoly/api/category/themepage");
    }

    @Test
    public void themeMoreListsItsGoodsBySubThemeAndSort() {
        // The home has one theme, id 7, of type "3", with one sub-theme, id 9, named 冷饮. The list
        // is expected to show a 全部 tab plus one tab per sub-theme.
        run.server.answer("monopoly/api/index/detail", "{\"code\":1,\"data\":{\"allCategory\":[{\"name\":\"推荐\",\"serial\":\"c01\"}],"
                + "\"themes\":[{\"id\":\"7\",\"name\":\"夏日精选\",\"type\":\"3\",\"styleType\":3,\"goods\":[],\"subThemes\":[{\"id\":\"9\",\"name\":\"冷饮\"}]}]}}");
        run.server.answer("monopoly/api/category/themepage", "{\"code\":1,\"data\":{\"currPage\":1,\"totalPage\":1,"
                + "\"resultList\":[{\"serial\":\"g003\",\"name\":\"冰杯\",\"sellPrice\":\"19\",\"marketPrice\":\"29\",\"sales\":\"5\"}]}}");
        MainActivity main = run.launch();
        AppRun.waitUntil(() -> AppRun.texts(main.getWindow().getDecorView()).contains("夏日精选"));
        main.findViewById(R.id.tv_tuijian_gengduo).performClick();
        Activity list = run.follow(main);
        View root = list.getWindow().getDecorView();

        ApiServerStandIn.Request r = lastAfter(0);
        assertEquals("3 7", r.query.get("themeType") + " " + r.query.get("themeId")); // the serial "&themeType=3&themeId=7" carries them
        AppRun.waitUntil(() -> AppRun.texts(root).contains("冰杯"));
        assertTrue(AppRun.texts(root).toString(), AppRun.texts(root).containsAll(java.util.Arrays.asList("夏日精选", "全部", "冷饮")));

        AppRun.tap(root, "冷饮");
        // Tapping 冷饮 keeps themeType 3 and switches themeId to 9.
        r = lastAfter(run.server.requests().size());
        assertEquals("3 9", r.query.get("themeType") + " " + r.query.get("themeId"));

        // sort headers: a new one starts descending, a second tap on 价格 turns it ascending
        sortBy(root, "价格", "2", "1");
        // A second tap on the same header turns sort from 1 to 0, while sortField stays 2.
        sortBy(root, "价格", "2", "0");
        // A different header starts again at sort 1, with 销量 sending sortField 1.
        sortBy(root, "销量", "1", "1");
        // Sorting keeps the chosen sub-theme 9.
        assertEquals("9", run.server.last("monopoly/api/category/themepage").query.get("themeId"));
    }

    /** Taps the sort header once the list has stopped refreshing (a tap meanwhile is not taken), then waits for the list asked in that order. */
    void sortBy(View root, String header, String sortField, String sort) {
        KKRefreshLayout refresh = root.findViewById(R.id.KK_refresh);
        AppRun.waitUntil(() -> refresh.getState() == RefreshState.None);
        AppRun.tap(root, header);
        // The wait looks for both values together, since the previous themepage request stays the
        // latest until the new one arrives.
        AppRun.waitUntil(() -> {
            ApiServerStandIn.Request r = run.server.last("monopoly/api/category/themepage");
            return sortField.equals(r.query.get("sortField")) && sort.equals(r.query.get("sort"));
        });
    }
}
