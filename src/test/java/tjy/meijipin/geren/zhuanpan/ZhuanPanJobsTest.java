package tjy.meijipin.geren.zhuanpan;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppRun;
import testsupport.FastClicks;
import tjy.meijipin.MainActivity;
import tjy.meijipin.geren.dizhi.DiZhiGuanLiFragment;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The prize wheel and claiming a goods prize. */
@RunWith(RobolectricTestRunner.class)
public class ZhuanPanJobsTest {
    @Rule
    public FastClicks fastClicks = new FastClicks();
    @Rule
    public AppRun run = new AppRun();

    /** Only DialogZhuanPan.showDialogTiShi opens the wheel and nothing in the app calls it: the test calls it after launch, then taps the prompt. */
    Activity wheel(String prize) {
        AppRun.logIn("t1");
        run.server.answer("lottery/lotteryhome", "{code:1,data:{lotteryRemain:3,lotteryPrizeList:[],lotteryList:[],memberLotteryDetail:" + prize + "}}");
        MainActivity main = run.launch();
        // The static preShowTiShi is set to 0 before every call, so each test shows the prompt
        // from the same static state.
        DialogZhuanPan.preShowTiShi = 0;
        DialogZhuanPan.showDialogTiShi(false);
        card().performClick();
        Activity wheel = run.follow(main);
        // Waiting for 3, the lotteryRemain of the answer, means the wheel has loaded its home
        // data.
        AppRun.waitText(wheel, "3");
        return wheel;
    }

    /** The shown dialog's own view: its card, which takes the tap. */
    static View card() {
        return ((ViewGroup) AppRun.dialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void aWonGoodsPrizeIsClaimedToTheAddressOnTheRecord() {
        run.server.answer("lottery/recievegoods", "{code:1}");
        wheel("{id:'L9',type:0,goods:{name:'保温杯'},memberAddress:{id:'A5',name:'张三',phone:'13800000000'}}");
        card().performClick();
        View address = AppRun.dialog();
        // The address dialog joins name and phone with three spaces. If the assertion fails, the
        // message lists every text shown.
        assertTrue(AppRun.texts(address).toString(), AppRun.shows(address, "张三   13800000000"));
        address.findViewById(R.id.btn_queding).performClick();
        AppRun.waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The lottery id L9 and the address id A5 both come from the memberLotteryDetail given to
        // wheel().
        assertEquals("L9", run.server.last("lottery/recievegoods").param("lotteryId"));
        assertEquals("A5", run.server.last("lottery/recievegoods").param("addressId"));
    }

    @Test
    public void aGoodsPrizeWithoutAnAddressAsksForOneFirst() {
        Activity wheel = wheel("{id:'L9',type:0,goods:{name:'保温杯'}}");
        card().performClick();
        AppRun.dialog().findViewById(R.id.btn_queding).performClick();
        // With no memberAddress in the prize, confirming opens address management instead of
        // claiming.
        assertTrue(AppRun.fragmentOf(run.follow(wheel)) instanceof DiZhiGuanLiFragment);
        assertNull(run.server.last("lottery/recievegoods"));
    }

    @Test
    public void aRefusedDrawShowsTheServersMessageAndReloadsTheWheel() {
        run.server.answer("lottery/lotterydraw", "{code:0,msg:'抽奖次数不足'}");
        // The string null leaves no pending prize, so the wheel opens with nothing to claim.
        Activity wheel = wheel("null");
        // Requests made before the draw are counted, so that only later ones are searched for a
        // reload of lotteryhome.
        int seen = run.server.requests().size();
        wheel.findViewById(R.id.zhuanpan).performClick();
        AppRun.waitUntil(() -> "抽奖次数不足".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.waitUntil(() -> run.server.requests().subList(seen, run.server.requests().size()).stream()
                .anyMatch(r -> r.apiPath.equals("lottery/lotteryhome")));
    }
}
