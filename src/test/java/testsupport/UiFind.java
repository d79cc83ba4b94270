package testsupport;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import tjy.meijipin.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** A user's steps on the app's screens: taps by text, typing, the payment-password dialog, waiting while time passes. */
public class UiFind {
    /** Launches the app logged in, member/api/personal/index answering data, and taps the me tab (我的). */
    public static MainActivity openMe(AppRun run, String data) {
        run.server.answer("member/api/personal/index", "{\"code\":1,\"data\":" + data + "}");
        AppRun.logIn("t1");
        MainActivity main = run.launch();
        tap(main.getWindow().getDecorView(), "我的");
        settle(run);
        return main;
    }

    /** Taps the shown view with text in from's window and returns the activity that the tap started. */
    public static Activity open(AppRun run, Activity from, String text) {
        tap(from.getWindow().getDecorView(), text);
        Activity next = run.follow(from);
        settle(run);
        return next;
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fails unless each of texts is shown in a's window. */
    public static void assertShows(Activity a, String... texts) {
        List<String> shown = AppRun.texts(a.getWindow().getDecorView());
        if (!shown.containsAll(Arrays.asList(texts))) {
            throw new AssertionError(Arrays.asList(texts) + " not all in " + shown);
        }
    }

    /** Enters password in the payment-password dialog shown last and confirms it (确定). */
    public static void payPassword(AppRun run, String password) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        firstEditText(dialog).setText(password);
        tap(dialog, "确定");
        settle(run);
    }

    static EditText firstEditText(View v) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = firstEditText(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return v instanceof EditText ? (EditText) v : null;
    }

    /**
     * As AppRun.settle, but the main looper's clock moves on (as on a device), so delayed posts and animations run
     * too (a pull-to-refresh's autoRefresh): until no request has come for a second of the app's time.
     */
    public static void settle(AppRun run) {
        int[] seen = {-1};
        int[] quietRounds = {0};
        AppRun.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            int n = run.server.requests().size();
            quietRounds[0] = n == seen[0] ? quietRounds[0] + 1 : 0;
            seen[0] = n;
            return quietRounds[0] >= 25;
        });
    }

    /** The first shown TextView under root whose text is text, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the shown view with this text: performClick on it or on the nearest ancestor that takes clicks. */
    public static void tap(View root, String text) {
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("no shown view with text " + text + " in " + AppRun.texts(root));
        }
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
