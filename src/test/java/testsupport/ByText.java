package testsupport;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;
import android.os.Looper;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Finds a shown view by the text it shows, and clicks it as a user's tap would (on its nearest clickable view). */
public class ByText {
    /** The first shown TextView under root whose text is text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper, its clock moving a frame a turn (so lists lay out), until root shows text; returns that view. */
    public static TextView await(View root, String text) {
        try {
            AppRun.waitUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return find(root, text) != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no view shows \"" + text + "\" in " + AppRun.texts(root));
        }
        return find(root, text);
    }

    /** Clicks the text under root once it shows (the nearest clickable view holding it, or its item of a list). */
    public static void click(View root, String text) {
        View v = await(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            ViewParent p = v.getParent();
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = (View) p;
        }
        v.performClick();
    }
}
