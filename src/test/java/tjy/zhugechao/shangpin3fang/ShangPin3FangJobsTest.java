package tjy.zhugechao.shangpin3fang;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppRun;
import testsupport.Views;
import tjy.meijipin.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J-38 the third-party goods page, from a home feed goods whose source is not the shop's own. */
@RunWith(RobolectricTestRunner.class)
public class ShangPin3FangJobsTest {
    AppRun run = new AppRun();

    @After
    public void stop() {
        run.stop();
    }

    /** The page is a stub: byData hands over only the serial and nothing loads the goods, so it stays empty. */
    @Test
    public void thirdPartyGoodsOpenTheirPageWithANotice() {
        run.server.answer("monopoly/api/category/categorypage", "{\"code\":1,\"data\":{\"currPage\":1,\"totalPage\":1,\"resultList\":["
                + "{\"serial\":\"tb9\",\"name\":\"淘宝好物\",\"goodsSourceType\":1,\"sellPrice\":\"19\",\"marketPrice\":\"29\",\"sales\":\"7\"}]}}");
        MainActivity main = run.launch();
        AppRun.waitUntil(() -> AppRun.texts(main.getWindow().getDecorView()).contains("已售 7"));
        Views.tap(MainActivity.currentFragment.getView(), "已售 7");
        assertEquals("第3方没做1", ShadowToast.getTextOfLatestToast());
        Activity page = run.follow(main);
        run.settle();
        assertTrue(Views.fragmentOf(page) instanceof ShangPinXiangQing3FangFragment);
        assertNull(((ShangPinXiangQing3FangFragment) Views.fragmentOf(page)).goodsBean);
        assertNull(run.server.last("monopoly/api/goods/details"));
    }
}
