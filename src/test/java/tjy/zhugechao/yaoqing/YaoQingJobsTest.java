/*
 * Follows the invite path from the me tab. The invite banner opens the invitee list, which shows
 * the counts and rows of one recommend answer. Its button opens a poster pager that shows that
 * answer's images, invite code and link. The user is logged in and the answer registered before
 * launch, since both screens show data from it.
 */
package tjy.zhugechao.yaoqing;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import testsupport.AppRun;
import tjy.meijipin.MainActivity;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The me tab's invite banner, the invitee list and the poster with the invite link. */
@RunWith(RobolectricTestRunner.class)
public class YaoQingJobsTest {
    @Rule
    public AppRun run = new AppRun();

    @Test
    public void inviteBannerListsInviteesThenThePosterCarriesCodeAndQrOfTheLink() {
        AppRun.logIn("t1");
        run.server.answer("member/api/personal/recommend", "{code:1,data:{recommendCount:{teamTotal:'26',recommendTotal:'8'},"
                + "todayRecommendCount:{todayTeamTotal:2,todayRecommendTotal:0},"
                + "recommendInfo:{Imgs:['p1.png','p2.png'],recommendCode:'ABC123',recommendURL:'http://x.cn/r?c=ABC123'},"
                + "pagingList:{currPage:1,totalPage:1,resultList:[{phone:'13800001111',registerTime:'2020-01-02',fans:3,kings:2}]}}}");
        MainActivity main = run.launch();
        main.findViewById(R.id.rb_main_geren).performClick();
        run.settle();
        main.findViewById(R.id.vg_yaoqing).performClick();
        Activity list = run.follow(main);
        AppRun.waitText(list, "13800001111");
        List<String> texts = AppRun.texts(list.getWindow().getDecorView());
        // The list shows teamTotal 26, todayTeamTotal 2 as +2, recommendTotal 8, and the row's
        // fans 3 and kings 2.
        assertTrue(texts.toString(), texts.containsAll(List.of("总粉丝: 26", "+2", "总直推粉丝: 8", "粉丝:3", "王者 2 次")));
        // The list asks for page 1 first.
        assertEquals("1", run.server.last("member/api/personal/recommend").param("page"));

        list.findViewById(R.id.btn_go_yaoqing_haibao).performClick();
        Activity poster = run.follow(list);
        run.settle();
        ViewPager pager = poster.findViewById(R.id.viewPager);
        // The two Imgs entries give two poster pages.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(AppRun.texts(pager).contains("邀请码：ABC123"));
        // The first page's QR image has been set, not left empty.
        assertNotNull(((ImageView) pager.getChildAt(0).findViewById(R.id.imgv_share_erweima)).getDrawable());

        poster.findViewById(R.id.btn_fuzhu).performClick();
        ClipboardManager clip = (ClipboardManager) poster.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts recommendURL on the clipboard unchanged.
        assertEquals("http://x.cn/r?c=ABC123", clip.getPrimaryClip().getItemAt(0).getText().toString());
        poster.findViewById(R.id.btn_fenxiang).performClick();
        Intent chooser = Shadows.shadowOf(poster).getNextStartedActivity();
        // Sharing starts a chooser, and the intent it wraps is a send of a PNG image.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
    }
}
