package testsupport;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import tjy.meijipin.MainActivity;
import tjy.zhugechao.R;

/** Steps that the account screens share: reaching the login screen, asking for an SMS code, finding a shown label. */
public class AccountSteps {

    /** Launches the app logged out and opens the cart from the me tab; the server refuses it (401), so the login screen opens. */
    public static Activity openLogin(AppRun run) {
        run.server.answer("monopoly/api/cart/getcart", "{\"code\":401}");
        Activity cart = openFromMeTab(run, run.launch(), "购物车");
        AppRun.waitUntil(cart::isFinishing);
        return run.follow(cart);
    }

    /** Opens the me tab and taps one of its cells; returns the screen it opens once its requests are answered. */
    public static Activity openFromMeTab(AppRun run, MainActivity main, String cell) {
        main.findViewById(R.id.rb_main_geren).performClick();
        run.settle();
        AppRun.tap(MainActivity.currentFragment.parent, cell);
        Activity screen = run.follow(main);
        run.settle();
        return screen;
    }

    /** Taps 获取验证码, types the image code into the sheet the app shows, confirms; waits for the countdown that its answer starts. */
    public static void askForCode(AppRun run, Activity screen, String imageCode) {
        run.server.answer("member/api/getcaptcha", "{\"code\":1,\"data\":{\"time\":60}}");
        screen.findViewById(R.id.btn_huoqu_yanzhengma).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.et_tupian_yanzheng)).setText(imageCode);
        sheet.findViewById(R.id.btn_tuxing_yanzhengma).performClick();
        AppRun.waitUntil(() -> text(screen, R.id.btn_huoqu_yanzhengma).endsWith("秒"));
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
