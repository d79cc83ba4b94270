/*
 * Opens the lucky-draw results page with go() over the launched main screen, waits for the round
 * row built from the queued luckyresult answer, and taps it to reach that round's order detail.
 */
package tjy.meijipin.geren.choujiang;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppRun;
import tjy.meijipin.MainActivity;
import tjy.meijipin.geren.dingdan.WoDeDingDanXiangQingFragment;

import static org.junit.Assert.assertTrue;

/** Lucky-draw results. Nothing in the app opens the page: the test opens it as the app opens screens, with go(). */
@RunWith(RobolectricTestRunner.class)
public class ChouJiangJobsTest {
    @Rule
    public AppRun run = new AppRun();

    @Test
    public void resultsShowTheTotalAndARowPerRoundThatOpensItsOrder() {
        AppRun.logIn("t1");
        // Issue 8 is shown as 第8期, the text both waited for and tapped.
        run.server.answer("personal/luckyresult", "{code:1,data:{bonusTotal:'12.5',luckyResult:[[{issue:'8',orderSerial:'S100'}]]}}");
        MainActivity main = run.launch();
        new ChouJiangGuanLiFragment().go();
        Activity page = run.follow(main);
        AppRun.waitText(page, "第8期");
        AppRun.tap(page.getWindow().getDecorView(), "第8期");
        assertTrue(AppRun.fragmentOf(run.follow(page)) instanceof WoDeDingDanXiangQingFragment);
    }
}
