package testsupport;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Finds shown views by their text and clicks them the way a user's tap reaches them; waits while the main
 * looper's clock moves on (20 ms a round, as time passes on a device), so delayed posts and animations run too
 * (a pull-to-refresh's autoRefresh, which loads a list's first page).
 */
public class UiFind {
    /**
     * Launches the app logged in, with member/api/personal/index answering data (the JSON of its data), and
     * opens the me tab (我的) as a user taps it.
     */
    public static tjy.meijipin.MainActivity openMe(AppRun run, String data) {
        run.server.answer("member/api/personal/index", "{\"code\":1,\"data\":" + data + "}");
        AppRun.logIn("t1");
        tjy.meijipin.MainActivity main = run.launch();
        tap(main.getWindow().getDecorView(), "我的");
        settle(run);
        return main;
    }

    /** Taps the shown view with text in from's window and returns the activity that the tap started. */
    public static android.app.Activity open(AppRun run, android.app.Activity from, String text) {
        tap(from.getWindow().getDecorView(), text);
        android.app.Activity next = run.follow(from);
        settle(run);
        return next;
    }

    /** Enters password in the payment-password dialog shown last and confirms it (确定). */
    public static void payPassword(AppRun run, String password) {
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        firstOf(dialog, android.widget.EditText.class).setText(password);
        tap(dialog, "确定");
        settle(run);
    }

    static <V extends View> V firstOf(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = firstOf(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits, with time passing, until a shown TextView under root has the text. */
    public static void untilShown(View root, String text) {
        AppRun.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return withText(root, text) != null;
        });
    }

    /** As AppRun.settle, with time passing: until no request has come for 25 rounds (a second of the app's time). */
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

    /** Taps the shown view with this text: performClick on it or on the nearest ancestor that takes clicks. */
    public static void tap(View root, String text) {
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("no shown view with text " + text + " in " + AppRun.texts(root));
        }
        while (!v.hasOnClickListeners() && !v.isClickable()) {
            ViewParent p = v.getParent();
            if (!(p instanceof View)) {
                throw new AssertionError("nothing takes a click on " + text);
            }
            v = (View) p;
        }
        v.performClick();
    }
}
