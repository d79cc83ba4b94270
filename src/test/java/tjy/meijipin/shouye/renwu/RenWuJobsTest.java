/*
 * Runs the task flows under Robolectric. The task helper logs in, stubs a list holding one share
 * task (missionType 0, M3) and one video task (missionType 1, M7), opens the list screen and taps
 * a task by name, returning the screen it opens. The share test checks the remaining-share line
 * built from shareNeed and shareAward and the goods shown; the video test waits out a two-second
 * countdown, then checks that the quiz refuses a partial answer and sends the chosen keys once
 * every question is answered.
 */
package tjy.meijipin.shouye.renwu;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppRun;
import testsupport.FastClicks;
import tjy.meijipin.MainActivity;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The task list: the share task, and the video-learning task with its countdown and quiz. */
@RunWith(RobolectricTestRunner.class)
public class RenWuJobsTest {
    @Rule
    public FastClicks fastClicks = new FastClicks();
    @Rule
    public AppRun run = new AppRun();

    /** Opens the task list and taps the task named name. */
    Activity task(String name) {
        // The login is set before launch, so the app starts signed in as t1.
        AppRun.logIn("t1");
        // Each task carries its missionIssue, which the task page sends back as a param.
        run.server.answer("mission/missiondata", "{code:1,data:{tRemain:12.5,MissionList:{currPage:1,totalPage:1,resultList:["
                + "{missionName:'分享商品',missionType:0,missionIssue:'M3',missionAward:1},"
                + "{missionName:'学习视频',missionType:1,missionIssue:'M7',missionAward:2}]}}}");
        MainActivity main = run.launch();
        new RenWuFragment().go(); // RenWuFragment (an old tab) is opened by nothing in the app
        Activity tasks = run.follow(main);
        // Waiting for the name shows that the list answer has rendered before the tap.
        AppRun.waitText(tasks, name);
        AppRun.waitText(tasks, "12.5"); // the heat total, in the list's header
        AppRun.tap(tasks.getWindow().getDecorView(), name);
        return run.follow(tasks);
    }

    @Test
    public void theShareTaskShowsWhatIsLeftToShareAndTheGoods() {
        run.server.answer("mission/sharepage", "{code:1,data:{shareMission:{shareType:0,shareNeed:3,shareAward:5},goods:{name:'有机大米',sellPrice:39}}}");
        Activity share = task("分享商品");
        // shareNeed 3 becomes the count and shareAward 5 is shown as 5.0.
        AppRun.waitText(share, "还需分享3次获得热度5.0");
        AppRun.waitText(share, "有机大米");
        assertFalse("a goods task, no poster", share.findViewById(R.id.imgv_share).isShown());
        assertEquals("M3", run.server.last("mission/sharepage").param("missionIssue"));
    }

    @Test
    public void watchTheVideoThenAnswerEveryQuestionToPass() {
        // missionSeconds 2 sets the length of the countdown before the quiz can be opened.
        run.server.answer("mission/videopage", "{code:1,data:{missionExecute:1,videoMission:{missionSeconds:2,missionVideoUrl:'about:blank'}}}");
        run.server.answer("mission/evaluationpage", "{code:1,data:{evaluationList:["
                + "{question:'问一',select:[{selVal:'甲',selkey:'A'},{selVal:'乙',selkey:'B'}]},"
                + "{question:'问二',select:[{selVal:'丙',selkey:'C'}]}]}}");
        run.server.answer("mission/completevideo", "{code:1}");
        Activity video = task("学习视频");
        // The button first reads 2S去测评 and then plain 去测评; both waits pass only if the countdown
        // really runs down.
        AppRun.waitText(video, "2S去测评");
        AppRun.waitText(video, "去测评");
        assertEquals("M7", run.server.last("mission/videopage").param("missionIssue"));
        AppRun.tap(video.getWindow().getDecorView(), "去测评");
        Activity quiz = run.follow(video);
        // Waiting for the second question ensures both questions are rendered before any choice is
        // made.
        AppRun.waitText(quiz, "问二");
        View page = quiz.getWindow().getDecorView();

        // Only the first question is answered, so submitting must be refused with a toast and send
        // nothing.
        AppRun.withText(page, "甲").performClick();
        page.findViewById(R.id.btn_ceping_tijiao).performClick();
        assertEquals("请选择完成后再提交", ShadowToast.getTextOfLatestToast());
        // null from last proves completevideo was never requested.
        assertNull(run.server.last("mission/completevideo"));

        AppRun.withText(page, "丙").performClick();
        page.findViewById(R.id.btn_ceping_tijiao).performClick();
        AppRun.waitFrames(() -> AppRun.shows(AppRun.dialog(), "恭喜你，你的评测已通过！"));
        // The answers are the chosen selkeys joined by commas in question order: A for 甲, then C
        // for 丙.
        assertEquals("A,C", run.server.last("mission/completevideo").param("answers"));
        assertEquals("M7", run.server.last("mission/completevideo").param("missionIssue"));
    }
}
