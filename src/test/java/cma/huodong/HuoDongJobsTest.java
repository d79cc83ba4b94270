/*
 * Walks the lucky-draw flow against canned answers: a logged-in user launches the app, the home
 * receives a TARGET_LUCKY link, and the test follows each activity started in turn, first the
 * current round, then the past rounds, then one round's winners. Every stub is registered before
 * launch so each screen's request finds its answer, and the last lucky/winners request is read
 * back to check the parameters the past-rounds screen passes on.
 */
package cma.huodong;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppRun;
import tjy.meijipin.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Lucky activity rounds, opened by the server's TARGET_LUCKY link (here from a WeChat message's target). */
@RunWith(RobolectricTestRunner.class)
public class HuoDongJobsTest {
    @Rule
    public AppRun run = new AppRun();

    @Test
    public void luckyLinkShowsTheRoundThenPastRoundsThenTheirWinners() {
        AppRun.logIn("t1");
        // progress 0.5 is expected as "50%", quantity '1' with its grade as "一等奖(1名)" and state 0
        // as "暂未开奖", which is what the assertion below checks.
        run.server.answer("lucky/index", "{code:1,data:{luckyInfo:{issue:'12',progress:0.5,lotteryNumber:'A-0007',desc:'满百抽奖',state:0,"
                + "prizes:[{name:'电饭煲',prizeGradeName:'一等奖',quantity:'1'}]}}}");
        run.server.answer("lucky/previous", "{code:1,data:{details:{currPage:1,resultList:[{issue:'11',startTime:'2020-05-01'}]}}}");
        run.server.answer("lucky/winners", "{code:1,data:{details:{currPage:1,resultList:[{phone:'138****0000',prizeName:'电饭煲'}]}}}");
        MainActivity main = run.launch();
        // The link only asks for the round screen; follow(main) then starts the activity that main
        // recorded.
        MainActivity.goShouYe("TARGET_LUCKY@1");
        Activity round = run.follow(main);
        AppRun.waitText(round, "第12期活动");
        assertTrue(AppRun.texts(round.getWindow().getDecorView()).containsAll(java.util.List.of("50%", "A-0007", "满百抽奖", "电饭煲", "一等奖(1名)", "暂未开奖")));

        AppRun.tap(round.getWindow().getDecorView(), "往期活动");
        Activity past = run.follow(round);
        AppRun.waitText(past, "第11期中奖记录");
        AppRun.tap(past.getWindow().getDecorView(), "第11期中奖记录");
        Activity winners = run.follow(past);
        AppRun.waitFrames(() -> run.server.last("lucky/winners") != null);
        // The issue comes from the tapped past row ('11'), not from the current round.
        assertEquals("11", run.server.last("lucky/winners").param("issue"));
        assertEquals("0", run.server.last("lucky/winners").param("queryType"));
        AppRun.waitText(winners, "138****0000");
    }
}
