/*
 * Tests the farm game screen, with game() as the shared path into it: it logs in, stubs
 * game/api/index/info, launches, switches to the integral tab, taps the game button, follows the
 * started activity and waits until the egg count "37" shows. One test opens the rankings dialog;
 * the other opens the egg sheet, then the sell sheet, and pays. FastClicks sets the click
 * listeners' minimum interval to 0 for each test, so the sell button's two quick clicks both
 * register.
 */
package ixratra.youxi;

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
import static org.junit.Assert.assertTrue;

/** The farm game, opened from the integral tab's game button. */
@RunWith(RobolectricTestRunner.class)
public class YouXiJobsTest {
    /**
     * Without this rule the second click on the sell button could fall inside the app's minimum
     * click interval and be dropped.
     */
    @Rule
    public FastClicks fastClicks = new FastClicks();
    @Rule
    public AppRun run = new AppRun();

    Activity game() {
        AppRun.logIn("t1");
        // grade 0 and honor 0 leave the badge hidden, which the sell test checks; eggsRemain '37'
        // is the text game() waits for and the sell test taps.
        run.server.answer("game/api/index/info", "{code:1,data:{eggsRemain:'37',integralRemain:'500',adoptRemain:'2',"
                + "gameBaseInfo:{grade:0,honor:0},receiveEggsInfo:{canReceiveEggs:0,receiveEggsSecond:20,intervalTime:5}}}");
        MainActivity main = run.launch();
        main.findViewById(R.id.rb_main_jifen).performClick();
        main.findViewById(R.id.btn_go_ixratra).performClick();
        Activity game = run.follow(main);
        // Seeing "37" proves the info answer has reached the screen before any test goes on.
        AppRun.waitText(game, "37");
        return game;
    }

    @Test
    public void theRankingsOpenOnTheEggTab() {
        // The member rank with eggs '90' is expected as "90个" in the dialog.
        run.server.answer("game/api/index/ranks", "{code:1,data:{rank:{uuid:'u1',nickname:'我',rank:9,eggs:'3'},"
                + "memberRanks:[{uuid:'u2',nickname:'阿牛',rank:1,eggs:'90'}]}}");
        Activity game = game();
        game.findViewById(R.id.btn_youxi_paihang).performClick();
        View ranks = AppRun.dialog();
        AppRun.waitFrames(() -> AppRun.shows(ranks, "阿牛"));
        // queryType "0" is what the dialog sends when it opens on the egg tab.
        assertEquals("0", run.server.last("game/api/index/ranks").param("queryType"));
        assertTrue(AppRun.shows(ranks, "90个"));
    }

    @Test
    public void sellEggsAsksForAnAmountThenSendsItWithThePaymentPassword() {
        // Option '30个' has id 3, the id the sale must send.
        run.server.answer("game/api/eggs/sellindex", "{code:1,data:{desc:'每次出售扣手续费',"
                + "eggsSellList:[{id:3,name:'30个',state:1},{id:4,name:'60个',state:0}]}}");
        run.server.answer("game/api/eggs/sell", "{code:1,msg:'出售成功'}");
        Activity game = game();
        assertFalse("grade and honor 0: no badges", game.findViewById(R.id.imgv_dengji_zhanghao).isShown());
        AppRun.tap(game.getWindow().getDecorView(), "37"); // the egg count opens the egg sheet
        AppRun.dialog().findViewById(R.id.btn_youxi_go_chushou).performClick();
        // Lets the sellindex request come back before the latest dialog, the sell sheet, is read.
        run.settle();
        View sell = AppRun.dialog();
        AppRun.waitFrames(() -> AppRun.shows(sell, "每次出售扣手续费") && AppRun.shows(sell, "30个"));

        // Pressing sell before picking an amount only shows a toast; the assertions below check
        // that no sell request was sent.
        sell.findViewById(R.id.btn_jidan_chushou_shuliang).performClick();
        assertEquals("请选择出售数量", ShadowToast.getTextOfLatestToast());
        assertNull(run.server.last("game/api/eggs/sell"));

        AppRun.withText(sell, "30个").performClick();
        sell.findViewById(R.id.btn_jidan_chushou_shuliang).performClick();
        // Lets the password dialog open, so payWith finds it rather than the sell sheet that is
        // still showing.
        run.settle();
        AppRun.payWith("123456");
        AppRun.waitUntil(() -> "出售成功".equals(ShadowToast.getTextOfLatestToast()));
        // id 3 comes from the picked '30个' option, and the password is the one typed in the
        // dialog.
        assertEquals("3", run.server.last("game/api/eggs/sell").param("id"));
        assertEquals("123456", run.server.last("game/api/eggs/sell").param("password"));
    }
}
