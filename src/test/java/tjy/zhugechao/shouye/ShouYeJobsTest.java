package tjy.zhugechao.shouye;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppRun;
import tjy.meijipin.MainActivity;
import tjy.meijipin.sousuo.SouShuoFragment;
import tjy.zhugechao.R;
import tjy.zhugechao.shangpin3fang.ShangPinXiangQing3FangFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J-21: the home page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // the home header (menus, notices) stands above the goods
public class ShouYeJobsTest {
    AppRun run = new AppRun();

    @After
    public void stop() {
        run.stop();
    }

    /** The view of the list item that shows text (the row a user taps). */
    static View item(Activity a, String text) {
        AppRun.waitUntil(() -> AppRun.withText(a.getWindow().getDecorView(), text) != null);
        View v = AppRun.withText(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void j21_tabShowsItsCategoryAndThirdPartyGoodsOpenTheirOwnPage() {
        MainActivity main = run.launch();
        View root = main.getWindow().getDecorView();
        AppRun.waitUntil(() -> AppRun.texts(root).contains("蓝牙耳机"));
        assertTrue(AppRun.texts(root).toString(), AppRun.texts(root).containsAll(java.util.Arrays.asList("拼团", "推荐", "数码")));

        run.server.answer("monopoly/api/category/categorypage", "{\"code\":1,\"data\":{\"currPage\":1,\"totalPage\":1,"
                + "\"resultList\":[{\"serial\":\"t9\",\"name\":\"平板电脑\",\"sellPrice\":\"999\",\"goodsSourceType\":2}]}}");
        AppRun.withText(root, "数码").performClick();
        AppRun.waitUntil(() -> AppRun.texts(root).contains("d 平板电脑")); // d: the JD logo's place;
        assertEquals("c02", run.server.last("monopoly/api/category/categorypage").query.get("serial"));
        assertTrue(!AppRun.texts(root).contains("蓝牙耳机"));

        item(main, "d 平板电脑").performClick();
        assertEquals("第3方没做2", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.fragmentOf(run.follow(main)) instanceof ShangPinXiangQing3FangFragment);
    }

    @Test
    public void j21_searchBoxOpensTheSearchScreen() {
        MainActivity main = run.launch();
        AppRun.waitUntil(() -> main.findViewById(R.id.tv_shouye_title_search) != null);
        main.findViewById(R.id.tv_shouye_title_search).performClick();
        assertTrue(AppRun.fragmentOf(run.follow(main)) instanceof SouShuoFragment);
    }
}
