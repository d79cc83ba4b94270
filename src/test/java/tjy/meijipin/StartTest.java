/*
 * Checks a plain launch against the default stubs: it waits until the home list holds more than
 * two items, scrolls it 300 px so goods below the header come into view, then expects both served
 * goods to show. It also checks that the home fragment is ShouYeZhuGeChaoFragment2 and that a
 * category page request with serial c01 was sent.
 */
package tjy.meijipin;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import testsupport.AppRun;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // the home header (menus, notices) stands above the goods
public class StartTest {
    @Rule
    public AppRun run = new AppRun();

    @Test
    public void launchOpensTheHomeTabFilledFromTheServer() {
        MainActivity main = run.launch();
        // The home header (menus) fills the small test screen: the goods below it come into view as the user scrolls.
        AppRun.waitFrames(() -> ((androidx.recyclerview.widget.RecyclerView) main.findViewById(tjy.zhugechao.R.id.recycleView)).getAdapter().getItemCount() > 2);
        ((androidx.recyclerview.widget.RecyclerView) main.findViewById(tjy.zhugechao.R.id.recycleView)).scrollBy(0, 300);
        // The scrolled-in rows are laid out on later frames, so the test waits with frames before
        // reading texts.
        AppRun.waitFrames(() -> AppRun.texts(main.getWindow().getDecorView()).contains("蓝牙耳机"));
        List<String> texts = AppRun.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("保温杯 500ml"));
        assertSame(MainActivity.currentFragment.getClass(), tjy.zhugechao.shouye.ShouYeZhuGeChaoFragment2.class);
        assertNotNull(run.server.last("monopoly/api/category/categorypage"));
        // query holds the request's parameters; serial c01 is what the home sends for its category
        // page.
        assertTrue(run.server.last("monopoly/api/category/categorypage").query.get("serial").equals("c01"));
    }
}
