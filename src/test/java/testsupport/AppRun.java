package testsupport;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServerStandIn;
import dortaro.http.HttpConfigAx;
import tjy.meijipin.denglu.Data_login;
import utils.kkutils.JsonTool;
import tjy.meijipin.MainActivity;
import tjy.meijipin.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the API server stand-in: starts the stand-in with the answers of
 * stubs/apiserver/start (and any other folders or answers a run adds), points HttpConfigAx.baseUrl at it,
 * launches the app from its launcher and follows the screens it starts, letting the main looper run while
 * the app's requests come back. As a test rule (@Rule) it stops the app and the stand-in after each test.
 */
public class AppRun extends ExternalResource {
    public final ApiServerStandIn server;
    final List<ActivityController<?>> controllers = new ArrayList<>();

    public AppRun() {
        try {
            server = new ApiServerStandIn().start().answerFrom(new File("stubs/apiserver/start"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        HttpConfigAx.baseUrl = server.rootUrl().substring(0, server.rootUrl().length() - 1);
        // The app keeps the login in a static field; each test starts from a new, logged-out app.
        Data_login.data_login = null;
    }

    /** Logs in the way the login screen's answer does (Data_login.setLogin), with the given token. */
    public static void logIn(String token) {
        Data_login.setLogin(JsonTool.toJava("{\"code\":1,\"data\":{\"token\":\"" + token + "\"}}", Data_login.class));
    }

    /** Launches the app from its launcher activity and returns the main screen it opens, once the looper is idle. */
    public MainActivity launch() {
        Activity splash = start(SplashActivity.class, null);
        MainActivity main = (MainActivity) follow(splash);
        settle();
        return main;
    }

    public <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Starts the activity that the given one asked for last (what Android would do), or fails if it asked for none. */
    public Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(from.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("no activity was started from " + from);
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds (requests answered on their worker threads), for at most 10 s;
     * the looper's clock moves on as the real one does, so posted delays and animations (a list's first refresh) run.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Like waitUntil, but lets the main looper's clock move on a frame each turn, so that views laid out later (nested lists) draw. */
    public static void waitFrames(BooleanSupplier condition) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Waits (with frames) until a shown TextView under root has the text. */
    public static void waitText(View root, String text) {
        waitFrames(() -> texts(root).contains(text));
    }

    /** Waits (with frames) until a shown TextView of the activity's window has the text. */
    public static void waitText(Activity screen, String text) {
        waitText(screen.getWindow().getDecorView(), text);
    }

    /** Lets the app's requests come back until none is in flight for a moment. */
    public void settle() {
        int[] seen = {-1};
        long[] quietSince = {0};
        waitUntil(() -> {
            int n = server.requests().size();
            long now = System.currentTimeMillis();
            if (n != seen[0]) {
                seen[0] = n;
                quietSince[0] = now;
            }
            return now - quietSince[0] > 300;
        });
    }

    /** The texts of every shown TextView under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Lets ms of the main looper's clock pass (delayed posts and animations, e.g. a list's auto refresh, run). */
    public static void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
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

    /** Leaves the screen as the back key does: finishes the activity and takes it through to destroyed. */
    public void back(Activity screen) {
        screen.finish();
        for (ActivityController<?> c : controllers) {
            if (c.get() == screen) {
                c.pause().stop().destroy();
            }
        }
        settle();
    }

    /** Leaves screen as back does and brings under, the screen it covered, to the front again as Android does (stopped, restarted, resumed). */
    public void back(Activity screen, Activity under) {
        back(screen);
        for (ActivityController<?> c : controllers) {
            if (c.get() == under) {
                c.pause().stop().restart().resume();
            }
        }
        settle();
    }

    /**
     * Clicks the shown text under root the way a finger does, once it shows: on the nearest view that listens for
     * clicks, or on its item of a list (AdapterView).
     */
    public static void tap(View root, String text) {
        try {
            waitFrames(() -> withText(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" shown in " + texts(root));
        }
        View v = withText(root, text);
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Scrolls the list (AdapterView) under root that holds an item whose text is text to that item, as a finger does, and taps it. */
    public static void tapInList(View root, String text) {
        AdapterView<?>[] list = {null};
        int[] at = {-1};
        try {
            waitFrames(() -> {
                for (AdapterView<?> l : all(root, AdapterView.class)) {
                    for (int i = 0; i < l.getCount(); i++) {
                        if (text.equals(String.valueOf(l.getItemAtPosition(i)))) {
                            list[0] = l;
                            at[0] = i;
                            return true;
                        }
                    }
                }
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no list under the screen holds \"" + text + "\"");
        }
        list[0].setSelection(at[0]);
        tap(root, text);
    }

    /** Whether a shown TextView under root has the text. */
    public static boolean shows(View root, String text) {
        return texts(root).contains(text);
    }

    /** The window of the dialog shown last, once one shows. */
    public static View dialog() {
        waitFrames(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Types the password into the payment-password dialog the app shows (its field) and confirms it (确定). */
    public static void payWith(String password) {
        View d = dialog();
        all(d, EditText.class).get(0).setText(password);
        tap(d, "确定");
    }

    /** Every view of the type under root, in layout order. */
    public static <V extends View> List<V> all(View root, Class<V> type) {
        List<V> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The row of a list (RecyclerView) under root that shows text, once it is shown: the view a user taps. */
    public static View row(View root, String text) {
        waitUntil(() -> withText(root, text) != null);
        View v = withText(root, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The fragment that a host activity started by go() shows. */
    @SuppressWarnings("unchecked")
    public static <F extends androidx.fragment.app.Fragment> F fragmentOf(Activity host) {
        return (F) ((androidx.fragment.app.FragmentActivity) host).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Override
    protected void after() {
        stop();
    }

    public void stop() {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        server.stop();
    }
}
