package testsupport;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers over AppRun: waiting while the looper's clock moves on, the fragment of a host, shown texts. */
public class Ticks {
    /** As AppRun.waitUntil, but the main looper's clock moves on 20 ms a round, so delayed posts (a list's autoRefresh) run. */
    public static void waitTicking(BooleanSupplier condition) {
        AppRun.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Waits (ticking) until a shown TextView under the activity's window has the text. */
    public static void waitText(Activity a, String text) {
        waitTicking(() -> AppRun.texts(a.getWindow().getDecorView()).contains(text));
    }

    public static boolean shows(View root, String text) {
        return AppRun.texts(root).contains(text);
    }

    /** The fragment that a host activity started by go() shows. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F fragmentOf(Activity host) {
        return (F) ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Clicks the shown view with the text, or the nearest view around it that has a click listener. */
    public static void click(View root, String text) {
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows \"" + text + "\" in " + AppRun.texts(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown dialog's window. */
    public static View dialog() {
        waitTicking(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Types the payment password into the password dialog the app shows and confirms it. */
    public static void payWith(String password) {
        View d = dialog();
        EditText field = (EditText) withHint(d, "支付密码");
        field.setText(password);
        click(d, "确定");
    }

    static View withHint(View root, String hint) {
        if (root instanceof TextView && hint.equals("" + ((TextView) root).getHint())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withHint(((ViewGroup) root).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
