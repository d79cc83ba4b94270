/*
 * Drives the offline-store flows end to end under Robolectric against the stub API server: listing
 * stores, adding a goods item to a store cart, confirming and submitting a store order, paying it
 * from the wallet and reading its pickup code, and scanning a store code to pay. The helpers build
 * on one another: openStoreList launches and opens the list, shopInStore reuses it and adds to the
 * cart, and confirmStoreOrder reuses that and settles the cart, so each test replays the whole
 * chain from launch. Each stub answer is registered before the action that requests it, and some
 * are re-registered mid-flow so later calls see an updated cart. qr reads back the text of a drawn
 * QR image, and scanned hands a scan result to the activity that asked for one.
 */
package tjy.meijipin.shouye.bianlidian;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServerStandIn;
import testsupport.AppRun;
import testsupport.FastClicks;
import testsupport.UiFind;
import tjy.meijipin.zhifu.ZhiFuWanChengBianLiDianXianXiaFragment;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import org.robolectric.shadows.ShadowDialog;
import tjy.meijipin.shouye_shejiao.ShouYeSheJiaoFragment;
import tjy.meijipin.zhifu.DingDanZhiFuFragment;
import tjy.zhugechao.R;
import utils.kkutils.common.SaoMaTool;
import tjy.meijipin.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nearby stores, shopping in a store, the pickup code after paying, scanning a store code to pay. */
@RunWith(RobolectricTestRunner.class)
public class BianLiDianJobsTest {
    /**
     * The tests reach the stub server through this rule's run.server, and move between screens
     * with its launch, follow and settle calls.
     */
    @Rule
    public AppRun run = new AppRun();
    @Rule
    public FastClicks fastClicks = new FastClicks();

    /**
     * One store record, shared by the store list and store index answers, so the serial s7 that
     * later assertions check comes from here.
     */
    static final String STORE = "{\"serial\":\"s7\",\"name\":\"南门便利店\",\"address\":\"南门路1号\",\"state\":1,\"latitude\":30.1,\"longitude\":120.1}";

    /** Opens the store list from the home menu item whose link the server sends (TARGET_STORELIST). */
    Activity openStoreList() {
        // Empty notice and ad arrays leave the home page with only the one menu entry to tap.
        run.server.answer("member/api/index/detail", "{\"code\":1,\"data\":{\"menus\":[{\"name\":\"线下店\",\"targetLink\":{\"typeName\":\"TARGET_STORELIST\"}}],\"noticeTop5\":[],\"ads\":{\"topAds\":[],\"midAds\":[],\"tailAds\":[]}}}");
        // A single page, currPage 1 of totalPage 1, holding only STORE.
        run.server.answer("store/storelist", "{\"code\":1,\"data\":{\"currPage\":1,\"totalPage\":1,\"resultList\":[" + STORE + "]}}");
        MainActivity main = run.launch();
        // The home data arrives from the stub after launch, so the label is waited for before it
        // is tapped.
        AppRun.waitText(main.getWindow().getDecorView(), "线下店");
        AppRun.tap(main.getWindow().getDecorView(), "线下店");
        Activity list = run.follow(main);
        // The store name appearing shows that the list request was answered and rendered.
        AppRun.waitText(list.getWindow().getDecorView(), "南门便利店");
        return list;
    }

    @Test
    public void findNearbyStores() {
        Activity list = openStoreList();
        assertTrue(AppRun.texts(list.getWindow().getDecorView()).contains("南门路1号"));
        // The first load asks for page 1, compared here as a string.
        assertEquals("1", run.server.last("store/storelist").param("page"));
    }

    /**
     * Reused by the category list, the goods details and the temp order answers, so g5 and the
     * price 2.5 run through the whole checkout.
     */
    static final String GOODS = "{\"serial\":\"g5\",\"name\":\"矿泉水\",\"sellPrice\":2.5}";

    /** From the list, opens the store and adds its goods to the store cart (no specs: one item at once). */
    Activity shopInStore() {
        // All five answers are registered before the list is opened, because the store screen asks
        // for its index, category goods and cart after the tap below.
        run.server.answer("store/storeindex", "{\"code\":1,\"data\":{\"storeInfo\":" + STORE + ",\"storeGoodsCategories\":[{\"name\":\"饮料\",\"serial\":\"k1\"}]}}");
        run.server.answer("store/categorygoods", "{\"code\":1,\"data\":{\"currPage\":1,\"totalPage\":1,\"resultList\":[" + GOODS + "]}}");
        run.server.answer("store/member/cart/cartdata", "{\"code\":1,\"data\":{\"totalCount\":0,\"totalPrice\":0,\"cartList\":[]}}");
        run.server.answer("monopoly/api/storegoods/details", "{\"code\":1,\"data\":{\"goods\":" + GOODS + "}}");
        run.server.answer("store/member/cart/addtocart", "{\"code\":1,\"data\":{}}");
        Activity list = openStoreList();
        AppRun.tap(list.getWindow().getDecorView(), "南门便利店");
        Activity store = run.follow(list);
        AppRun.waitText(store.getWindow().getDecorView(), "矿泉水");
        // The store index is requested with the tapped store's serial, and the first category's
        // serial k1 drives the goods request.
        assertEquals("s7", run.server.last("store/storeindex").param("storeSerial"));
        assertEquals("k1", run.server.last("store/categorygoods").param("serial"));
        // The cart answer is swapped before the add tap, so the cart read after adding returns one
        // line c9 worth 2.5, which is what the total 合计：¥2.5 shows.
        run.server.answer("store/member/cart/cartdata", "{\"code\":1,\"data\":{\"totalCount\":1,\"totalPrice\":2.5,\"cartList\":[{\"id\":\"c9\",\"count\":1,\"goodsName\":\"矿泉水\",\"goodsSellPrice\":\"2.5\"}]}}");
        ((View) AppRun.withText(store.getWindow().getDecorView(), "矿泉水").getParent()).findViewById(R.id.btn_bianlidian_jiarugouwuche).performClick();
        AppRun.waitText(store.getWindow().getDecorView(), "合计：¥2.5");
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        ApiServerStandIn.Request add = run.server.last("store/member/cart/addtocart");
        // Joining the three params into one string checks goods serial, store serial and count in
        // one assertion: g5 s7 1.
        assertEquals("g5 s7 1", add.param("serial") + " " + add.param("storeSerial") + " " + add.param("count"));
        return store;
    }

    /** Settles the store cart: the store order confirmation. */
    Activity confirmStoreOrder() {
        Activity store = shopInStore();
        // The temp order answer reports total 1 with amount 2.5 and zero freight; total 1 is what
        // the confirmation shows as 共1件.
        run.server.answer("monopoly/api/store/order/temporder", "{\"code\":1,\"data\":{\"total\":1,\"totalAmount\":2.5,\"freight\":0,\"goodses\":[" + GOODS + "]}}");
        store.findViewById(R.id.btn_bianlidian_jiesuan).performClick();
        run.settle();
        // Settling lets the temp order request go out; its cartId is c9, the cart line from the
        // refreshed cart, not the goods serial.
        assertEquals("c9", run.server.last("monopoly/api/store/order/temporder").param("cartId"));
        Activity confirm = run.follow(store);
        AppRun.waitText(confirm.getWindow().getDecorView(), "共1件");
        return confirm;
    }

    @Test
    public void shopInAStoreAndCheckOut() {
        Activity confirm = confirmStoreOrder();
        // A code of 0 with a msg is a refusal, and the msg is expected back as a toast.
        run.server.answer("monopoly/api/store/order/order", "{\"code\":0,\"msg\":\"门店已打烊\"}");
        confirm.findViewById(R.id.btn_tijiaodingdan).performClick();
        run.settle();
        // The order request carries takeType 1 even though this one is refused.
        assertEquals("1", run.server.last("monopoly/api/store/order/order").param("takeType"));
        assertEquals("门店已打烊", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payAStoreOrderAndShowItsPickupCode() throws Exception {
        Activity confirm = confirmStoreOrder();
        // The order answer offers only CWALLET, with a remain of 100 against an amount of 2.5, so
        // the wallet covers the whole order.
        run.server.answer("monopoly/api/store/order/order", "{\"code\":1,\"data\":{\"cwalletRemain\":100,\"payMethods\":{\"CWALLET\":{\"name\":\"余额\"}},"
                + "\"orderPay\":{\"serial\":\"p3\",\"orderSerial\":\"S88\",\"total\":2.5,\"amount\":2.5,\"payStoreSerial\":\"s7\"}}}");
        confirm.findViewById(R.id.btn_tijiaodingdan).performClick();
        // The confirmation finishes once the order is placed; follow then picks up the payment
        // screen it started.
        AppRun.waitUntil(confirm::isFinishing);
        Activity pay = run.follow(confirm);
        run.settle();
        // Opening the pay sheet and confirming in its dialog leads on to the payment password.
        pay.findViewById(R.id.btn_show_zhifu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_queren_zhifu).performClick();
        // The pay answer is registered after the confirm tap, before the password that triggers
        // the request; it carries the takeCode the completion screen must draw.
        run.server.answer("monopoly/api/store/order/pay", "{\"code\":1,\"data\":{\"way\":\"CWALLET\",\"order\":{\"buyType\":1,\"takeCode\":\"TAKECODE:7731\"},"
                + "\"orderPay\":{\"serial\":\"p3\",\"orderSerial\":\"S88\",\"showOrderSerial\":\"S88\",\"total\":2.5,\"payStoreSerial\":\"s7\"}}}");
        UiFind.payPassword(run, "123456");
        AppRun.waitUntil(pay::isFinishing);
        ApiServerStandIn.Request paid = run.server.last("monopoly/api/store/order/pay");
        // serial p3 comes from the order answer, and cwallet 2.5 takes the whole amount from the
        // wallet.
        assertEquals("p3 123456 2.5", paid.param("serial") + " " + paid.param("password") + " " + paid.param("cwallet"));
        Activity done = run.follow(pay);
        run.settle();
        // The completion screen for this store order is the offline-store variant of the
        // payment-done fragment.
        assertTrue(AppRun.fragmentOf(done) instanceof ZhiFuWanChengBianLiDianXianXiaFragment);
        UiFind.assertShows(done, "订单号：S88", "付款金额：¥2.5");
        // The QR image is decoded back to text, so the check covers what is actually drawn.
        assertEquals("TAKECODE:7731", qr(done.findViewById(R.id.imgv_zhifuwancheng_erweima)));
        assertFalse("the pickup panel is the other one", done.findViewById(R.id.tv_zhifu_wancheng_dingdan_hao).isShown());
        // The order's details, not yet picked up, show the same code in the 提货码 dialog.
        run.server.answer("monopoly/api/store/order/storedetail", "{\"code\":1,\"data\":{\"serial\":\"S88\",\"state\":1,\"stateName\":\"待提货\",\"storeSerial\":\"s7\","
                + "\"amount\":2.5,\"freight\":0,\"takeCode\":\"TAKECODE:7731\",\"goodses\":[]}}");
        done.findViewById(R.id.btn_go_dingdanxiangqing_xianxia).performClick();
        Activity detail = run.follow(done);
        AppRun.waitText(detail.getWindow().getDecorView(), "提货码");
        // The detail is requested by the order serial S88 from the pay answer.
        assertEquals("S88", run.server.last("monopoly/api/store/order/storedetail").param("serial"));
        AppRun.tap(detail.getWindow().getDecorView(), "提货码");
        // The dialog's window is searched for both the order serial text and the QR image.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRun.texts(dialog).toString(), AppRun.texts(dialog).contains("S88"));
        assertEquals("TAKECODE:7731", qr(dialog.findViewById(R.id.imgv_bianlidian_dingdan_erweima)));
    }

    /** The text of the QR code an ImageView shows. */
    static String qr(View view) throws Exception {
        // The view must be an ImageView holding a BitmapDrawable; any other drawable fails the
        // cast and so the test.
        Bitmap qr = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        // One int per pixel: a 200 by 200 image needs 40000 entries, which getPixels fills row by
        // row with a stride equal to the width.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ZXing takes the ARGB pixels as luminance, binarises them with HybridBinarizer and
        // decodes; when no QR code is found decode throws, failing the test, hence throws
        // Exception.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
    }

    /** Hands the scanner's result back to the screen that asked for a scan, as the scanner app would. */
    static void scanned(Activity a, String code) {
        // Takes the pending start-for-result intent, so a scan must have been asked for first;
        // each tap asks once, which is why the second scan below follows a second tap.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        // The action shows that the request was for a scan and not some other activity for result.
        assertEquals(SaoMaTool.ACTION_SCAN, asked.getAction());
        // Replies RESULT_OK with the code under the scan result extra, to the same activity, as
        // the scanner would.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(SaoMaTool.EXTRA_SCAN_RESULT, code));
    }

    @Test
    public void scanAStoreCodeToPay() {
        MainActivity main = run.launch();
        // Nothing in the app opens the legacy home that holds the scan-to-pay button: it is opened here as the app opens screens.
        new ShouYeSheJiaoFragment().go();
        Activity home = run.follow(main);
        run.settle();
        // Each tap on tv_shouye_sao asks for one scan result.
        home.findViewById(R.id.tv_shouye_sao).performClick();
        // A code that is not a store code is refused locally with a toast.
        scanned(home, "https://example.com/x");
        assertEquals("未识别的二维码", ShadowToast.getTextOfLatestToast());
        // last returns null while a path has never been requested, which proves the unknown code
        // sent nothing.
        assertEquals(null, run.server.last("monopoly/api/store/order/qrcodepay"));
        // Answered only now, once the refused scan has been checked.
        run.server.answer("monopoly/api/store/order/qrcodepay", "{\"code\":1,\"data\":{\"orderPay\":{\"serial\":\"p1\",\"total\":12},\"payMethods\":{}}}");
        home.findViewById(R.id.tv_shouye_sao).performClick();
        // The scanned text is sent whole as the qrcode param, as the assertion below shows.
        scanned(home, "QRCODE:s7-12");
        run.settle();
        assertEquals("QRCODE:s7-12", run.server.last("monopoly/api/store/order/qrcodepay").param("qrcode"));
        Activity pay = run.follow(home);
        // The first fragment of the new activity is the order payment fragment.
        assertTrue(((FragmentActivity) pay).getSupportFragmentManager().getFragments().get(0) instanceof DingDanZhiFuFragment);
    }
}
