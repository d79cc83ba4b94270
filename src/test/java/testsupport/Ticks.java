package testsupport;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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
}
