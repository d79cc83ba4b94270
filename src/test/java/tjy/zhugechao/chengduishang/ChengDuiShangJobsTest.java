/*
 * Tests the acceptor integral exchange. openForm opens the me tab for an acceptor member, follows
 * 承兑商, and types a phone number and an amount. One test then picks a proof photo, submits, and
 * checks the upload and order requests and the payment screen they lead to. The other test checks
 * the local refusals, that no upload is sent, and the records list. The UiFind helpers do the
 * navigation, typing and settling.
 */
package tjy.zhugechao.chengduishang;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import apiserver.ApiServerStandIn;
import testsupport.AppRun;
import testsupport.FastClicks;
import tjy.meijipin.zhifu.DingDanZhiFuChengDuiShangFragment;
import tjy.zhugechao.R;
import utils.kkutils.parent.KKParentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import static testsupport.UiFind.*;
import static org.robolectric.Shadows.shadowOf;

/** Acceptor integral exchange: the form from the me tab's 承兑商 entry, the proof upload, the order, the records. */
@RunWith(RobolectricTestRunner.class)
public class ChengDuiShangJobsTest {
    @Rule
    public AppRun run = new AppRun();
    @Rule
    public FastClicks fastClicks = new FastClicks();

    Activity openForm() {
        // Rate 10 turns the typed amount 100 into the 1000 integral that the form is asserted to
        // show.
        run.server.answer("monopoly/api/itegral/order/page", "{\"code\":1,\"data\":{\"exchangeIntegralRate\":10,\"credentialDesc\":\"请上传转账截图\"}}");
        // This answer lets the typed phone number resolve to the nickname 李四.
        run.server.answer("monopoly/api/personal/queryname", "{\"code\":1,\"data\":{\"result\":{\"nickname\":\"李四\"}}}");
        // The member info marks the user as an acceptor, and the test relies on that to reach the
        // 承兑商 entry.
        Activity form = open(run, openMe(run, "{\"memberBaseInfo\":{\"acceptor\":1}}"), "承兑商");
        type(form, R.id.tv_duihuan_shouji, "13900000002");
        type(form, R.id.et_chengduishang_duihuan_jine, "100");
        settle(run);
        return form;
    }

    @Test
    public void exchangeUploadsTheProofThenOrdersAndOpensPayment() throws IOException {
        // The upload answer's fileName is what the order request must carry as credentialPath.
        run.server.answer("member/api/files/upload", "{\"code\":1,\"data\":{\"fileName\":\"proof/1.jpg\"}}");
        run.server.answer("monopoly/api/itegral/order/order",
                "{\"code\":1,\"data\":{\"orderPay\":{\"targetPhone\":\"13900000002\",\"exchangeIntegral\":\"1000\"},\"payMethods\":{}}}");
        Activity form = openForm();
        assertShows(form, "请上传转账截图", "李四", "1000");

        // the proof photo, chosen in the gallery that the picker opens
        ((View) form.findViewById(R.id.imgv_add_photo).getParent()).performClick();
        settle(run);
        // A small real file in the cache directory, so that the Uri returned to the picker points
        // at something that exists.
        File photo = new File(form.getCacheDir(), "proof.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Replies RESULT_OK with the file's Uri to the intent the picker started for a result,
        // which stands for choosing the photo in the gallery.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle(run);

        form.findViewById(R.id.btn_chengduishang_duihuan).performClick();
        settle(run);
        assertEquals("0", run.server.last("member/api/files/upload").param("imgType"));
        ApiServerStandIn.Request order = run.server.last("monopoly/api/itegral/order/order");
        assertEquals("13900000002", order.param("phone"));
        // The amount sent is the typed 100, not the 1000 integral.
        assertEquals("100", order.param("payAmount"));
        assertEquals("proof/1.jpg", order.param("credentialPath"));
        Activity pay = run.follow(form);
        settle(run);
        assertTrue(((KKParentActivity) pay).getSupportFragmentManager().getFragments().get(0) instanceof DingDanZhiFuChengDuiShangFragment);
        // The payment screen shows the target phone in its freight field and the integral in its
        // total field.
        assertEquals("13900000002", ((TextView) pay.findViewById(R.id.tv_zhifu_dingdan_yunfei)).getText().toString());
        assertEquals("1000", ((TextView) pay.findViewById(R.id.tv_zhifu_dingdan_jine_all)).getText().toString());
    }

    @Test
    public void noProofNoUploadAndTheRecordsList() {
        run.server.answer("monopoly/api/itegral/order/list", "{\"code\":1,\"data\":{\"currPage\":1,\"resultList\":"
                + "[{\"targetPhone\":\"13900000002\",\"amount\":\"100\",\"exchangIntegral\":\"1000\",\"state\":0,\"stateName\":\"待支付\"}]}}");
        Activity form = openForm();
        // Clearing the amount gives the first refusal; with the amount back but no proof, the
        // second refusal follows and no upload goes out.
        type(form, R.id.et_chengduishang_duihuan_jine, "");
        form.findViewById(R.id.btn_chengduishang_duihuan).performClick();
        assertEquals("请输入兑换金额", getTextOfLatestToast());
        type(form, R.id.et_chengduishang_duihuan_jine, "100");
        form.findViewById(R.id.btn_chengduishang_duihuan).performClick();
        assertEquals("请上传凭证", getTextOfLatestToast());
        assertNull(run.server.last("member/api/files/upload"));

        Activity records = open(run, form, "订单记录");
        assertShows(records, "13900000002", "1000", "待支付");
    }
}
