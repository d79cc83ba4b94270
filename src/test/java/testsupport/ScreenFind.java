package testsupport;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

/** Finds what a user sees on a screen: a shown view by its text, the fragment a host activity shows. */
public class ScreenFind {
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

    /** Clicks the view showing text, or the nearest clickable view around it, as a tap on it does. */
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

    /** The fragment a host activity (ParentActivity) shows. */
    @SuppressWarnings("unchecked")
    public static <F> F fragment(Activity host) {
        return (F) ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Types the payment password into the shown password dialog (KKZhiFuUiTool) and confirms it. */
    public static void payWith(String password) {
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.widget.EditText field = find(dialog, android.widget.EditText.class);
        field.setText(password);
        click(dialog, "确定");
    }

    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
