package testsupport;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/** Finding shown views the way a user sees them: by text or type; and the fragment a go() host shows. */
public class Views {
    /** Taps the shown view with this text (or the nearest ancestor that takes clicks). */
    public static void tap(View root, String text) {
        View v = null;
        for (TextView tv : all(root, TextView.class)) {
            if (tv.isShown() && text.contentEquals(tv.getText())) {
                v = tv;
                break;
            }
        }
        if (v == null) {
            throw new AssertionError("no shown view with text " + text + " in " + AppRun.texts(root));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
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

    /** The fragment that a host activity started by go() shows. */
    public static Fragment fragmentOf(Activity host) {
        return ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }
}
