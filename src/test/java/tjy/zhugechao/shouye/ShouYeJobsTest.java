/*
 * Checks the home page. It covers the category tabs, the message block as the header's tap target,
 * a tab reloading its goods from the category page answer, third-party goods opening their own
 * detail page, and a menu link to a category showing the link's name. The first test launches on
 * answers it does not register itself. The second registers categories and index detail before
 * launch so the menu is built from them.
 */
package tjy.zhugechao.shouye;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppRun;
import testsupport.J;
import tjy.meijipin.MainActivity;
import tjy.meijipin.xiaoxi.XiaoXiZhongXinFragment;
import tjy.zhugechao.R;
import tjy.zhugechao.shangpin3fang.ShangPinXiangQing3FangFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // the home header (menus, notices) stands above the goods
public class ShouYeJobsTest {
    @Rule
    public AppRun run = new AppRun();

    @Test
    public void tabShowsItsCategoryAndThirdPartyGoodsOpenTheirOwnPage() {
        MainActivity main = run.launch();
        View root = main.getWindow().getDecorView();
        // The goods text shows the home page has loaded before its tabs are checked.
        AppRun.waitUntil(() -> AppRun.texts(root).contains("蓝牙耳机"));
        assertTrue(AppRun.texts(root).toString(), AppRun.texts(root).containsAll(java.util.Arrays.asList("拼团", "推荐", "数码")));
        // the message block (消息 and its count) opens the message centre; the rest of the page is no tap target
        View home = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShouYeZhuGeChaoFragment2).findFirst().get().getView();
        // The container around refreshLayout has no click listener, so a tap on the page body
        // opens nothing.
        assertFalse(((View) home.findViewById(R.id.refreshLayout).getParent()).hasOnClickListeners());
        ((View) home.findViewById(R.id.tv_xiaoxi_count).getParent()).performClick();
        assertTrue(AppRun.fragmentOf(run.follow(main)) instanceof XiaoXiZhongXinFragment);

        // The only goods item has goodsSourceType 2, which the test expects to mark a third-party
        // item.
        run.server.answer("monopoly/api/category/categorypage", "{\"code\":1,\"data\":{\"currPage\":1,\"totalPage\":1,"
                + "\"resultList\":[{\"serial\":\"t9\",\"name\":\"平板电脑\",\"sellPrice\":\"999\",\"goodsSourceType\":2}]}}");
        AppRun.withText(root, "数码").performClick();
        AppRun.waitUntil(() -> AppRun.texts(root).contains("d 平板电脑")); // d: the JD logo's place;
        // Tapping 数码 requests serial c02, and the earlier goods are replaced rather than added to.
        assertEquals("c02", run.server.last("monopoly/api/category/categorypage").query.get("serial"));
        assertTrue(!AppRun.texts(root).contains("蓝牙耳机"));

        AppRun.row(root, "d 平板电脑").performClick();
        // The toast appears, and the third-party detail page is still opened.
        assertEquals("第3方没做2", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.fragmentOf(run.follow(main)) instanceof ShangPinXiangQing3FangFragment);
    }

    @Test
    public void categoryMenuOpensItsCategoryUnderTheLinksName() {
        run.server.answer("monopoly/api/category/categorys", J.q("{'code':1,'data':{'categorys':[{'name':'酒水','serial':'c05','children':[]}]}}"));
        // The category's own name is 酒水, while the menu link's targetParams name it 饮品 with
        // category c05.
        run.server.answer("member/api/index/detail", J.q("{'code':1,'data':{'ads':{'topAds':[],'midAds':[],'tailAds':[]},'menus':[{'name':'喝点啥','image':'',"
                + "'targetLink':{'typeName':'TARGET_CATEGORY','targetParams':'category=c05&name=饮品'}}]}}"));
        MainActivity main = run.launch();
        AppRun.tap(main.getWindow().getDecorView(), "喝点啥");
        View list = run.follow(main).getWindow().getDecorView();
        AppRun.waitText(list, "饮品"); // the link's name, not the category's own (酒水)
        // The category page request goes out after the screen opens, so the test waits until its
        // serial is c05.
        AppRun.waitUntil(() -> "c05".equals(run.server.last("monopoly/api/category/categorypage").query.get("serial")));
    }
}
