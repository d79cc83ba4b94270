/*
 * One logged-in test carries issue 18 from the older home through the list, the detail and its
 * draw tab, then on to the order confirmation. Replies use relaxed JSON with unquoted keys and
 * single quotes. Most replies are scripted before launch; the publication and temporary-order
 * answers are set just before the clicks that need them. Each new screen is picked up with
 * run.follow from the screen that started it.
 */
package tjy.meijipin.shangpin.baokuan;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import testsupport.AppRun;
import testsupport.FastClicks;
import tjy.meijipin.MainActivity;
import tjy.meijipin.shangpin.goumai.DingDanQueRenFragment;
import tjy.meijipin.shouye.ShouYeChildFragment;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Hot-goods lucky buy: the older home's hot-goods block -> the list -> an issue's details -> buy with the issue, its draw publication. */
@RunWith(RobolectricTestRunner.class)
public class BaoKuanJobsTest {
    /**
     * The shared issue reply. sellTotal 100 minus sellCount 37 gives the 余63 shown, amount0 500
     * shows as 最高得¥500, and issue '18' shows as 第18期.
     */
    static final String ISSUE = "{issue:'18',name:'爆款茶',sellPrice:99,state:1,amount0:500,sellTotal:100,sellCount:37}";
    @Rule
    public AppRun run = new AppRun();
    @Rule
    public FastClicks fastClicks = new FastClicks();

    @Test
    public void buyAnIssueThenSeeItsDrawPublication() {
        AppRun.logIn("t1");
        run.server.answer("index", "{code:1,data:{luckyBonuses:[" + ISSUE + "]}}");
        run.server.answer("lucky/list", "{code:1,data:{currPage:1,totalPage:1,resultList:[" + ISSUE + "]}}");
        // The detail reply swaps ISSUE's closing brace for extra fields. goodsSerial g9 later
        // becomes the temporary order's serial. count0 '1' shows as 1名, and count4 '20' with
        // amount4 5 shows as 20名 and ¥5. The single winner 13812345678 shows masked as 138****5678
        // in the draw tab.
        run.server.answer("lucky/detail", "{code:1,data:{luckyBonus:" + ISSUE.replace("}", ",goodsSerial:'g9',count0:'1',count4:'20',amount4:5}")
                + ",luckyDatas:{resultList:[{basePhone:'13812345678',bonusGrade:0,bonusGradeName:'特等奖',bonusAmount:500}]}}}");
        MainActivity main = run.launch();
        // go() opens the older home from outside the app's own navigation; follow(main) takes the
        // screen it starts.
        new ShouYeChildFragment().go();
        Activity home = run.follow(main);
        // The hot-goods button is waited for, since it appears only after the index reply is laid
        // out.
        AppRun.waitUntil(() -> home.findViewById(R.id.btn_go_baokuan_list) != null);
        home.findViewById(R.id.btn_go_baokuan_list).performClick();
        Activity list = run.follow(home);
        View row = AppRun.row(list.getWindow().getDecorView(), "第18期");
        assertTrue(AppRun.texts(row).toString(), AppRun.texts(row).containsAll(List.of("爆款茶", "最高得¥500", "余63", "共100")));

        row.performClick();
        Activity detail = run.follow(list);
        View root = detail.getWindow().getDecorView();
        AppRun.waitText(root, "第18期");
        // The issue picked in the list reaches the detail request as the query parameter issue=18.
        assertEquals("18", run.server.last("lucky/detail").query.get("issue"));
        List<String> texts = AppRun.texts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("爆款茶", "最高得¥500", "余63", "特等奖", "1名", "幸运奖", "20名", "¥5")));

        // the draw tab shows this issue's winners; its last row opens the whole publication
        AppRun.tap(root, "开奖公示");
        RecyclerView draws = detail.findViewById(R.id.recycler_view_kaijiang);
        AppRun.waitText(draws, "138****5678");
        // Answered only now: the tab's winner came from the detail reply, while the publication
        // lists this one, shown as 139****1111 with 一等奖 and ¥80.
        run.server.answer("lucky/luckydata", "{code:1,data:{currPage:1,totalPage:1,resultList:[{basePhone:'13900001111',bonusGradeName:'一等奖',bonusGrade:1,bonusAmount:80}]}}");
        draws.getChildAt(draws.getChildCount() - 1).performClick();
        Activity publication = run.follow(detail);
        AppRun.waitText(publication.getWindow().getDecorView(), "139****1111");
        assertTrue(AppRun.texts(publication.getWindow().getDecorView()).containsAll(List.of("开奖公示", "第18期", "一等奖", "¥80")));
        assertEquals("18", run.server.last("lucky/luckydata").query.get("issue"));
        // Going back returns to the detail screen so the buy button can be clicked.
        run.back(publication);

        // buying goes on to the order confirmation with the issue; a refused temporary order ends it there
        run.server.answer("monopoly/api/order/temporder", "{code:0,msg:'已售罄'}");
        detail.findViewById(R.id.btn_goumai_baokuan).performClick();
        Dialog spec = ShadowDialog.getLatestDialog();
        // In the spec dialog for this buy, the add-to-cart button is INVISIBLE, leaving only the
        // buy button.
        assertEquals(View.INVISIBLE, spec.findViewById(R.id.btn_dialog_addcart).getVisibility());
        spec.findViewById(R.id.btn_dialog_goumai).performClick();
        Activity confirm = run.follow(detail);
        assertTrue(AppRun.fragmentOf(confirm) instanceof DingDanQueRenFragment);
        // The temporary order is sent after the confirmation screen opens, so the test waits for
        // it before reading its issue and serial.
        AppRun.waitUntil(() -> run.server.last("monopoly/api/order/temporder") != null);
        assertEquals("18", run.server.last("monopoly/api/order/temporder").param("issue"));
        assertEquals("g9", run.server.last("monopoly/api/order/temporder").param("serial"));
    }
}
