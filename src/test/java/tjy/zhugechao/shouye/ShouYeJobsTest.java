package tjy.zhugechao.shouye;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppRun;
import tjy.meijipin.MainActivity;
import tjy.zhugechao.shangpin3fang.ShangPinXiangQing3FangFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J-21: the home page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // the home header (menus, notices) stands above the goods
public class ShouYeJobsTest {
    @Rule
    public AppRun run = new AppRun();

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

        AppRun.row(root, "d 平板电脑").performClick();
        assertEquals("第3方没做2", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.fragmentOf(run.follow(main)) instanceof ShangPinXiangQing3FangFragment);
    }
}
