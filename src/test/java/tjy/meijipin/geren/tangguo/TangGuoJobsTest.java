/*
 * Checks the candy rewards page, opened by running the click listener of a TARGET_CANDY link. The
 * info answer decides how many floating candies the page shows and how much a tap claims. A
 * successful claim replaces the summary from the claim answer, and a refused claim shows the
 * server's message while the summary stays. The first test also follows the page to its ledger,
 * which loads its first page.
 */
package tjy.meijipin.geren.tangguo;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppRun;
import dortaro.common.Link;
import tjy.meijipin.MainActivity;
import tjy.zhugechao.R;
import utils.kkutils.ui.animation.FloatView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Candy rewards, opened by a server link TARGET_CANDY. */
@RunWith(RobolectricTestRunner.class)
public class TangGuoJobsTest {
    @Rule
    public AppRun run = new AppRun();

    @Test
    public void candyLinkOpensCandiesATapClaimsOneAndTheLedgerLists() {
        // part 2 gives two floating candies; partAmount 1.5 is what a tap claims and is sent as
        // the partAmount query parameter.
        run.server.answer("candy/candy/info", "{\"code\":1,\"data\":{\"part\":2,\"partAmount\":1.5,"
                + "\"memberCandy\":{\"total\":10,\"remain\":7,\"lock\":3,\"release\":1}}}");
        // After a successful claim the summary is taken from this answer: total 10 + 1.5 = 11.5.
        run.server.answer("candy/candy/recieve", "{\"code\":1,\"data\":{\"memberCandy\":{\"total\":11.5,\"remain\":8.5,\"lock\":3,\"release\":1}}}");
        run.server.answer("candy/details", "{\"code\":1,\"data\":{\"details\":{\"currPage\":1,\"totalPage\":1,"
                + "\"resultList\":[{\"typeName\":\"领取糖果\",\"amount\":1.5,\"time\":\"2024-01-02\"}]}}}");
        AppRun.logIn("t1");
        MainActivity main = run.launch();
        // The server sends the target with a banner, menu or message; a tap on it runs this listener.
        Link.getByStr("TARGET_CANDY@-").getOnClickLinkListener().onClickKK(main.getWindow().getDecorView());
        Activity candy = run.follow(main);
        View screen = candy.getWindow().getDecorView();
        // The float view gets one child per part, so reaching the count of two means the info
        // answer has been applied.
        AppRun.waitUntil(() -> ((FloatView) screen.findViewById(R.id.float_view)).getChildCount() == 2);
        // Available and locked amounts come from remain 7 and lock 3 in the info answer.
        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).contains("可用数量: 7        锁定数量：3"));
        // With two candies on screen the empty notice is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_nocandy).getVisibility());

        ((FloatView) screen.findViewById(R.id.float_view)).getChildAt(0).performClick();
        AppRun.waitUntil(() -> AppRun.texts(screen).contains("11.5"));
        // The claim sends the partAmount from the info answer, not a value computed on the page.
        assertEquals("1.5", run.server.last("candy/candy/recieve").query.get("partAmount"));

        AppRun.tap(screen, "糖果明细");
        Activity ledger = run.follow(candy);
        AppRun.waitUntil(() -> AppRun.texts(ledger.getWindow().getDecorView()).contains("领取糖果"));
        // The ledger requests page 1 first.
        assertEquals("1", run.server.last("candy/details").query.get("page"));
    }

    @Test
    public void aRefusedClaimShowsTheServersMessageAndKeepsTheSummary() {
        // part 1 gives a single candy; the claim answer below refuses with code 0.
        run.server.answer("candy/candy/info", "{\"code\":1,\"data\":{\"part\":1,\"partAmount\":2,"
                + "\"memberCandy\":{\"total\":10,\"remain\":7,\"lock\":3,\"release\":0}}}");
        run.server.answer("candy/candy/recieve", "{\"code\":0,\"msg\":\"今日已领完\"}");
        AppRun.logIn("t1");
        MainActivity main = run.launch();
        Link.getByStr("TARGET_CANDY@-").getOnClickLinkListener().onClickKK(main.getWindow().getDecorView());
        View screen = run.follow(main).getWindow().getDecorView();
        AppRun.waitUntil(() -> ((FloatView) screen.findViewById(R.id.float_view)).getChildCount() == 1);
        // Unlike the first test, the empty notice is visible here even with one candy on screen.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_nocandy).getVisibility());

        ((FloatView) screen.findViewById(R.id.float_view)).getChildAt(0).performClick();
        // A code 0 answer shows the server's msg as a toast.
        AppRun.waitUntil(() -> "今日已领完".equals(ShadowToast.getTextOfLatestToast()));
        // The total of 10 from the info answer stays on screen, since a refused claim does not
        // replace the summary.
        assertTrue(AppRun.texts(screen).contains("10"));
    }
}
