/*
 * Drives the red-packet screens under Robolectric against answers registered on run.server per API
 * path. openList registers the index answer and reaches the list from the me tab, and both tests
 * start from it. One test claims the unclaimed packet and follows to the screen that opens it. The
 * other walks the withdrawal form from the range check through the pay password to the records
 * list. Each answer is registered before the tap that fetches it.
 */
package tjy.zhugechao.pingtuan.hongbao;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServerStandIn;
import testsupport.AppRun;
import testsupport.FastClicks;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import static testsupport.UiFind.*;

/** Group-buy red packets: the list from the me tab, opening one, withdrawing, the withdrawal records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HongBaoJobsTest {
    @Rule
    public AppRun run = new AppRun();
    @Rule
    public FastClicks fastClicks = new FastClicks();

    Activity openList() {
        // Packet 17 has state -1 and packet 18 has state 1. The tests expect the 领取 button on
        // packet 17 only, and packet 18 shown with its amount.
        run.server.answer("member/api/redpacket/index", "{\"code\":1,\"data\":{\"state\":1,\"remain\":{\"remain\":\"12.5\"},"
                + "\"pagingList\":{\"currPage\":1,\"resultList\":[{\"id\":\"17\",\"state\":-1,\"typeName\":\"拼团红包\",\"amount\":0.5},"
                + "{\"id\":\"18\",\"state\":1,\"typeName\":\"广告红包\",\"amount\":1.2}]}}}");
        // The me-tab data has PERSONAL_ICON_REMAIN_REDPACKET set to 1 and redPacketTotal 2, which
        // matches the two packets in the list answer.
        String me = "{\"coinStateParams\":{\"PERSONAL_ICON_REMAIN_REDPACKET\":1},\"collectionInfo\":{\"redPacketTotal\":\"2\"}}";
        return open(run, openMe(run, me), "红包奖励");
    }

    @Test
    public void openAnUnclaimedRedPacket() {
        run.server.answer("member/api/redpacket/add", "{\"code\":1}");
        Activity list = openList();
        // 12.5 is remain.remain from the index answer, and +1.2 is packet 18's amount shown with
        // its sign.
        assertShows(list, "12.5", "拼团红包", "广告红包", "+1.2", "提现");

        AppRun.tap(list.getWindow().getDecorView(), "领取");
        // Tapping 领取 only opens the dialog. Clicking its imgv_hongbao_kai image is what sends the
        // add request.
        ShadowDialog.getLatestDialog().findViewById(R.id.imgv_hongbao_kai).performClick();
        // Settle lets the add request finish before the test reads it back.
        settle(run);
        assertEquals("17", run.server.last("member/api/redpacket/add").param("id"));
        Activity kai = run.follow(list);
        // Settle again so the opened screen has applied the packet's amount of 0.5 and its type.
        settle(run);
        assertShows(kai, "0.5", "拼团红包");
    }

    @Test
    public void withdrawChecksTheRangeThenAsksThePayPasswordAndListsRecords() {
        // The extract rules are fee 0.01, min 10 and max 100, so any amount outside 10 to 100 is
        // refused before anything is sent.
        run.server.answer("member/api/redpacket/get/extract/info", "{\"code\":1,\"data\":{\"remain\":\"12.5\",\"extract\":{\"fee\":0.01,\"min\":10,\"max\":100},"
                + "\"baseInfo\":{\"bankState\":1,\"bankName\":\"招商银行\",\"bankAccount\":\"6225880012345678\"}}}");
        run.server.answer("member/api/redpacket/extract", "{\"code\":1}");
        run.server.answer("member/api/redpacket/extracts", "{\"code\":1,\"data\":{\"pagingList\":{\"currPage\":1,\"resultList\":"
                + "[{\"name\":\"张三\",\"amount\":\"30\",\"state\":-1,\"stateName\":\"未通过\",\"remark\":\"账户有误\"}]}}}");
        Activity tx = open(run, openList(), "提现");
        assertShows(tx, "12.5", "招商银行");

        type(tx, R.id.et_tixian_jine, "5");
        tx.findViewById(R.id.btn_tixian).performClick();
        // 5 is below the minimum of 10. The bounds print as doubles, so the message reads
        // 10.0-100.0.
        assertEquals("提现范围为：10.0-100.0", getTextOfLatestToast());

        type(tx, R.id.et_tixian_jine, "50");
        // The fee and net amount update as the user types. With 50 × 0.01 the fee is 0.5, and 50 −
        // 0.5 leaves 49.5.
        assertShows(tx, "0.5", "49.5");
        tx.findViewById(R.id.btn_tixian).performClick();
        // The button alone sends nothing, because the extract request waits for the pay password.
        assertNull(run.server.last("member/api/redpacket/extract"));
        payPassword(run, "123456");
        ApiServerStandIn.Request sent = run.server.last("member/api/redpacket/extract");
        // The amount is parsed as a double, so the check holds whether it was sent as 50 or 50.0.
        assertEquals(50.0, Double.parseDouble(sent.param("amount")), 0);
        assertEquals("123456", sent.param("password"));
        assertEquals("提现成功", getTextOfLatestToast());
        assertTrue(tx.isFinishing());

        // The records screen is opened from tx while tx is finishing; its views are still there to
        // tap.
        Activity jl = open(run, tx, "提现记录");
        assertShows(jl, "张三", "30", "未通过", "账户有误");
    }
}
