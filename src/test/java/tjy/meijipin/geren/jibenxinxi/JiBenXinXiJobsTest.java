/*
 * Covers editing the profile from settings under Robolectric with a stubbed API server. settings()
 * logs in, stubs the profile and opens the settings screen from the me tab. Both tests then change
 * one field and check the update request. The update carries the other fields as loaded from the
 * profile, so the fixture built by profile() is also the expected request body. Re-stubbing the
 * profile with a new nickname before saving is what lets settings show the change after its
 * reload.
 */
package tjy.meijipin.geren.jibenxinxi;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServerStandIn;
import testsupport.AppRun;
import testsupport.FastClicks;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testsupport.AccountSteps.openFromMeTab;
import static testsupport.AccountSteps.text;
import static testsupport.AccountSteps.type;

/** Editing the profile from 设置 (nickname, gender). */
@RunWith(RobolectricTestRunner.class)
public class JiBenXinXiJobsTest {
    @Rule
    public AppRun run = new AppRun();
    @Rule
    public FastClicks fastClicks = new FastClicks();

    /**
     * Only the nickname varies; sign, birthday and sex are the values the update request is
     * expected to echo back, with sex 1 sent as gender 1.
     */
    static String profile(String nickname) {
        return "{\"code\":1,\"data\":{\"memberBaseInfo\":{\"nickname\":\"" + nickname + "\",\"sign\":\"hi\",\"birthday\":\"1990-1-1\",\"sex\":1,\"sexDesc\":\"男\",\"phone\":\"13800000010\",\"authPwd\":1}}}";
    }

    /**
     * The profile is stubbed before launch, so settings opens already showing the nickname 老王.
     */
    Activity settings() {
        AppRun.logIn("t-10");
        run.server.answer("member/api/personal/index", profile("老王"));
        return openFromMeTab(run, run.launch(), "设置");
    }

    /** The nickname screen refuses an empty name; a new one is sent with the rest of the profile, and settings show it once the profile reloads. */
    @Test
    public void changeTheNickname() {
        Activity settings = settings();
        assertEquals("老王", text(settings, R.id.tv_zhanghu_nicheng));
        settings.findViewById(R.id.tv_zhanghu_nicheng).performClick();
        Activity niCheng = run.follow(settings);
        assertEquals("老王", text(niCheng, R.id.et_nickname));
        // Clearing the field and saving shows a toast, and the assertion after it confirms no
        // update was sent.
        niCheng.findViewById(R.id.btn_clear_nickname).performClick();
        niCheng.findViewById(R.id.title_right_tv).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertNull(run.server.last("member/api/personal/updatebasicinfo"));

        // Both answers are set before saving: the update succeeds, and the profile reload that
        // follows returns the new name.
        run.server.answer("member/api/personal/updatebasicinfo", "{\"code\":1}");
        run.server.answer("member/api/personal/index", profile("小李"));
        type(niCheng, R.id.et_nickname, "小李");
        niCheng.findViewById(R.id.title_right_tv).performClick();
        // The wait covers two asynchronous results together: the nickname screen closing and
        // settings showing the reloaded name.
        AppRun.waitUntil(() -> niCheng.isFinishing() && text(settings, R.id.tv_zhanghu_nicheng).equals("小李"));
        ApiServerStandIn.Request req = run.server.last("member/api/personal/updatebasicinfo");
        assertEquals("小李", req.param("nickName"));
        // Fields the user did not touch are sent as loaded, so an update rewrites every basic
        // field at once.
        assertEquals("hi", req.param("personalSign"));
        assertEquals("1990-1-1", req.param("birthday"));
        assertEquals("1", req.param("gender"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    /** Picking the current gender sends nothing; another one is sent as its index. */
    @Test
    public void changeTheGender() {
        Activity settings = settings();
        settings.findViewById(R.id.tv_zhanghu_xingbie).performClick();
        AlertDialog same = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 matches the loaded sex 1, so choosing it sends nothing; the settle lets any
        // request that would go out finish before the check.
        same.getListView().performItemClick(null, 1, 1);
        run.settle();
        assertNull(run.server.last("member/api/personal/updatebasicinfo"));

        run.server.answer("member/api/personal/updatebasicinfo", "{\"code\":1}");
        settings.findViewById(R.id.tv_zhanghu_xingbie).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        AppRun.waitUntil(() -> run.server.last("member/api/personal/updatebasicinfo") != null);
        assertEquals("2", run.server.last("member/api/personal/updatebasicinfo").param("gender"));
        // The nickname goes along unchanged from the loaded profile.
        assertEquals("老王", run.server.last("member/api/personal/updatebasicinfo").param("nickName"));
    }
}
