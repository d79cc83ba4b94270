package testsupport;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import tjy.meijipin.MainActivity;
import tjy.zhugechao.R;

/** Steps that the account screens share: reaching the login screen, asking for an SMS code, finding a shown label. */
public class AccountSteps {

    /** Launches the app logged out and opens the cart from the me tab: the server refuses the token-less cart (401), so the app opens its login screen. */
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
        byText(MainActivity.currentFragment.parent, cell).performClick();
        Activity screen = run.follow(main);
        run.settle();
        return screen;
    }

    /** Taps the screen's 获取验证码, types the image code into the bottom sheet the app shows and confirms it; waits for the SMS request. */
    public static void askForCode(AppRun run, Activity screen, String imageCode) {
        run.server.answer("member/api/getcaptcha", "{\"code\":1,\"data\":{\"time\":60}}");
        int before = run.server.requests().size();
        screen.findViewById(R.id.btn_huoqu_yanzhengma).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.et_tupian_yanzheng)).setText(imageCode);
        sheet.findViewById(R.id.btn_tuxing_yanzhengma).performClick();
        AppRun.waitUntil(() -> run.server.requests().size() > before && run.server.last("member/api/getcaptcha") != null
                && ((TextView) screen.findViewById(R.id.btn_huoqu_yanzhengma)).getText().toString().endsWith("秒"));
    }

    /** The shown view that holds the text, or its nearest ancestor that takes clicks. */
    public static View byText(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no shown view with the text " + text + " in " + AppRun.texts(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
