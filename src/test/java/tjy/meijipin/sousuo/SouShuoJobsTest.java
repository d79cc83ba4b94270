/*
 * Exercises goods search under Robolectric on a screen qualified h1000dp. openSearch stubs the hot
 * and recommended words, launches the app and taps the home title's search box, keeping the
 * MainActivity in main so that a second search screen can be opened without relaunching. One test
 * checks that the keyword is trimmed and sent with the default source, then sent again when
 * another source tab is chosen; the other checks that history keeps the newest keyword first and
 * that clearing it hides the history block.
 */
package tjy.meijipin.sousuo;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppRun;
import testsupport.FastClicks;
import tjy.meijipin.MainActivity;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SouShuoJobsTest {
    @Rule
    public AppRun run = new AppRun();
    @Rule
    public FastClicks fastClicks = new FastClicks();
    /**
     * Set by openSearch() and reused by the later openSearch(main) call.
     */
    MainActivity main;

    Activity openSearch() {
        // The single hot word 保温杯 is what both tests check or tap.
        run.server.answer("monopoly/api/search/recommendandhot", "{\"code\":1,\"data\":{\"hots\":[\"保温杯\"],\"recommends\":[]}}");
        main = run.launch();
        return openSearch(main);
    }

    Activity openSearch(MainActivity main) {
        // The title search view may not exist right after launch, so the test waits for it before
        // clicking.
        AppRun.waitUntil(() -> main.findViewById(R.id.tv_shouye_title_search) != null);
        main.findViewById(R.id.tv_shouye_title_search).performClick();
        Activity search = run.follow(main);
        run.settle();
        return search;
    }

    @Test
    public void keywordSearchesTheChosenSource() {
        run.server.answer("monopoly/api/search/goods", "{\"code\":1,\"data\":{\"currPage\":1,\"totalPage\":1,"
                + "\"resultList\":[{\"serial\":\"g002\",\"name\":\"蓝牙耳机\",\"sellPrice\":\"129\",\"marketPrice\":\"199\",\"sales\":\"48\"}]}}");
        Activity search = openSearch();
        assertTrue(AppRun.texts(search.getWindow().getDecorView()).contains("保温杯"));
        EditText box = search.findViewById(R.id.et_sousuo);
        // The spaces around 耳机 show that the keyword is trimmed before it is sent.
        box.setText("  耳机 ");
        // The IME search action starts the search, as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = run.follow(search);
        View root = results.getWindow().getDecorView();
        AppRun.passTime(1000); // the list's pull-down refresh runs
        try { AppRun.waitUntil(() -> AppRun.texts(root).contains("蓝牙耳机")); } catch (AssertionError e) { System.out.println("REQ " + run.server.requests() + AppRun.texts(root)); throw e; }
        // keywords arrives trimmed, and sourceType 1 is the default source.
        assertEquals("耳机", run.server.last("monopoly/api/search/goods").query.get("keywords"));
        assertEquals("1", run.server.last("monopoly/api/search/goods").query.get("sourceType"));

        // The request count before the tap lets the wait below tell a new request from the earlier
        // one.
        int sent = run.server.requests().size();
        AppRun.tap(root, "京东");
        AppRun.passTime(1000);
        // Both conditions are needed: a new request, and one whose sourceType is 4, the 京东 tab.
        AppRun.waitUntil(() -> run.server.requests().size() > sent && "4".equals(run.server.last("monopoly/api/search/goods").query.get("sourceType")));
        // Changing the source keeps the keyword.
        assertEquals("耳机", run.server.last("monopoly/api/search/goods").query.get("keywords"));
    }

    @Test
    public void historyKeepsTheLatestKeywordFirstUntilCleared() {
        Activity search = openSearch();
        EditText box = search.findViewById(R.id.et_sousuo);
        box.setText("耳机");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Each search opens a results screen that is backed out of, returning to the search
        // screen.
        run.back(run.follow(search));
        // Tapping a hot word searches for it too, so it joins the history.
        AppRun.tap(search.getWindow().getDecorView(), "保温杯");
        run.back(run.follow(search));
        // The search screen is closed so the history is read again by a new search screen.
        run.back(search);

        View root = openSearch(main).getWindow().getDecorView();
        View history = root.findViewById(R.id.auto_lishi_sousuo);
        // Newest first: 保温杯 was searched after 耳机.
        assertEquals(java.util.Arrays.asList("保温杯", "耳机"), AppRun.texts(history));
        AppRun.tap(root, "清空");
        // Clearing asks for confirmation in a dialog whose button also reads 清空.
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清空");
        // Once emptied, the history's parent block is hidden.
        assertEquals(View.GONE, ((View) history.getParent()).getVisibility());
    }
}
