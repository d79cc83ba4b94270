/*
 * Checks the contribution-reward page from end to end, running under Robolectric against a fake
 * server. It first sets a canned "contribute/index" answer and logs in. Then it launches
 * MainActivity, fires the click listener of the link parsed from "TARGET_CONTRIBUTE@-", follows to
 * the activity that opens and waits for a winner's name. Finally it checks the page texts and that
 * the request reached the server.
 */
package cma.gongxianjiang;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import dortaro.common.Link;
import testsupport.AppRun;
import tjy.meijipin.MainActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The contribution-reward campaign page, opened by a server link TARGET_CONTRIBUTE. */
@RunWith(RobolectricTestRunner.class)
public class GongXianJiangLiJobsTest {
    @Rule
    public AppRun run = new AppRun();

    @Test
    public void contributeLinkShowsThePrizesWinnersAndPeriod() {
        // Set before the page opens, so the page's request gets this answer.
        run.server.answer("contribute/index", "{\"code\":1,\"data\":{\"contributePhase\":{\"startTime\":\"2024-01-01\",\"endTime\":\"2024-01-31\"},"
                + "\"contribute\":{\"consumeInfo\":{\"prizeDesc\":\"业绩奖\",\"prizeList\":[{\"grade\":1,\"prizeGradeName\":\"一等奖\",\"name\":\"电视机\",\"image\":\"\","
                + "\"memberList\":[{\"rank\":\"1\",\"name\":\"张*\",\"phone\":\"138****0000\"}]}]}}}}");
        AppRun.logIn("t1");
        MainActivity main = run.launch();
        Link.getByStr("TARGET_CONTRIBUTE@-").getOnClickLinkListener().onClickKK(main.getWindow().getDecorView());
        Activity page = run.follow(main);
        View screen = page.getWindow().getDecorView();
        // The winner's name appears only once the answer is shown, so reading the texts before
        // that would be too early.
        AppRun.waitUntil(() -> AppRun.texts(screen).contains("张*"));
        List<String> texts = AppRun.texts(screen);
        // The period line is built from startTime and endTime; texts.toString() shows what was on
        // screen if the check fails.
        assertTrue(texts.toString(), texts.containsAll(List.of("活动时间：2024-01-01至2024-01-31", "业绩奖", "一等奖", "电视机", "138****0000")));
        assertNotNull(run.server.last("contribute/index"));
    }
}
