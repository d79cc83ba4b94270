package testsupport;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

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
        AppRun.tap(main.getWindow().getDecorView(), "我的");
        settle(run);
        return main;
    }

    /** Taps the shown view with text in from's window and returns the activity that the tap started. */
    public static Activity open(AppRun run, Activity from, String text) {
        AppRun.tap(from.getWindow().getDecorView(), text);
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
        AppRun.payWith(password);
        settle(run);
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

}
