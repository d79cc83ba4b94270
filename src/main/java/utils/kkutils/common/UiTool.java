package utils.kkutils.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import utils.kkutils.AppTool;

public class UiTool {

    /**
     * Sets the text of tv. Null text shows "", a CharSequence is kept as it is (with its spans),
     * anything else is shown through String.valueOf. A null view is ignored.
     */
    public static void setTextView(TextView tv, Object text) {
        if (tv == null) {
            return;
        }
        if (text == null) {
            tv.setText("");
        } else if (text instanceof CharSequence) {
            tv.setText((CharSequence) text);
        } else {
            tv.setText(String.valueOf(text));
        }
    }

    /**
     * setTextView on the TextView with the given id under parent. Nothing happens when parent is
     * null or holds no TextView with that id.
     */
    public static void setTextView(View parent, int id, Object text) {
        if (parent == null) {
            return;
        }
        View view = parent.findViewById(id);
        if (view instanceof TextView) {
            setTextView((TextView) view, text);
        }
    }

    /**
     * Sets the text colour. colorOrRes is a colour value or a colour resource id (R.color.x, also
     * a colour state list). A null view is ignored.
     */
    public static void setTextColor(TextView tv, int colorOrRes) {
        if (tv == null) {
            return;
        }
        if (ResourcesTool.isResId(colorOrRes)) {
            try {
                ColorStateList colors = ContextCompat.getColorStateList(tv.getContext(), colorOrRes);
                if (colors != null) {
                    tv.setTextColor(colors);
                }
            } catch (Exception e) {
                LogTool.ex(e);
            }
        } else {
            tv.setTextColor(colorOrRes);
        }
    }

    /**
     * setTextColor on the TextView with the given id under parent.
     */
    public static void setTextColor(View parent, int id, int colorOrRes) {
        if (parent == null) {
            return;
        }
        View view = parent.findViewById(id);
        if (view instanceof TextView) {
            setTextColor((TextView) view, colorOrRes);
        }
    }

    /**
     * Sets the drawables around the text from drawable resource ids, at their intrinsic size.
     * 0 means no drawable on that side.
     */
    public static void setCompoundDrawables(Context context, TextView tv, int left, int top, int right, int bottom) {
        if (tv == null) {
            return;
        }
        if (context == null) {
            context = tv.getContext();
        }
        tv.setCompoundDrawables(getDrawable(context, left), getDrawable(context, top),
                getDrawable(context, right), getDrawable(context, bottom));
    }

    static Drawable getDrawable(Context context, int resId) {
        if (resId == 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * The view's parent, or null when it has none or the parent is not a ViewGroup.
     */
    public static ViewGroup getParentView(View view) {
        if (view == null) {
            return null;
        }
        ViewParent parent = view.getParent();
        return parent instanceof ViewGroup ? (ViewGroup) parent : null;
    }

    /**
     * The trimmed text of tv. When it is empty the view's hint is toasted and an
     * IllegalStateException ends the caller: the app's click handlers (KKViewOnclickListener,
     * which catches it) call this for a required field and go on only when it is filled.
     */
    public static String checkNullAndToast(TextView tv) {
        return checkNullAndToast(tv, null);
    }

    /**
     * The trimmed text of tv. When it is empty msg is toasted, or the view's hint when msg is
     * empty, and an IllegalStateException ends the caller.
     */
    public static String checkNullAndToast(TextView tv, String msg) {
        String text = "";
        if (tv != null && tv.getText() != null) {
            text = tv.getText().toString().trim();
        }
        if (text.length() == 0) {
            if (msg != null && msg.length() > 0) {
                CommonTool.showToast(msg);
            } else if (tv != null) {
                CommonTool.showToast(tv.getHint());
            }
            throw new IllegalStateException("required field is empty");
        }
        return text;
    }

    /**
     * Sets the layout width and height in px. -1 and -2 are MATCH_PARENT and WRAP_CONTENT; any
     * value below -2 (such as -100) leaves that dimension as it is; 0 is taken literally. Layout
     * params are created when the view has none.
     */
    public static void setWH(View view, int w, int h) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (w >= -2) {
            lp.width = w;
        }
        if (h >= -2) {
            lp.height = h;
        }
        view.setLayoutParams(lp);
    }

    /**
     * A click on btn copies the text of source, as it is at click time, and toasts.
     */
    public static void bindFuZhi(View btn, final TextView source) {
        if (btn == null) {
            return;
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(source == null || source.getText() == null ? "" : source.getText().toString());
            }
        });
    }

    /**
     * A click on btn copies text and toasts.
     */
    public static void bindFuZhi(View btn, final String text) {
        if (btn == null) {
            return;
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(text == null ? "" : text);
            }
        });
    }

    static void copy(String text) {
        try {
            ClipboardManager cm = (ClipboardManager) AppTool.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            CommonTool.showToast("复制成功");
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * Colours the characters start (inclusive) to end (exclusive) of the text tv shows now with
     * the colour resource colorRes (a colour value works too). Spans set before are kept. The
     * range is clipped to the text.
     */
    public static void setTextSpanColor(TextView tv, int colorRes, int start, int end) {
        if (tv == null) {
            return;
        }
        CharSequence text = tv.getText();
        if (text == null) {
            return;
        }
        start = Math.max(0, Math.min(start, text.length()));
        end = Math.max(start, Math.min(end, text.length()));
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(ResourcesTool.getColor(colorRes)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(span);
    }

    /**
     * The colour value of a colour resource.
     */
    public static int getColorByResId(int resId) {
        return ContextCompat.getColor(ResourcesTool.getContext(), resId);
    }

    /**
     * Opens url in the browser. Failures are logged.
     */
    public static void startUrlView(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(AppTool.currActivity, intent);
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * Opens the dialer with phone filled in; the user still has to press call.
     */
    public static void tellPhone(String phone, Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone)));
            startActivity(activity, intent);
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    static void startActivity(Activity activity, Intent intent) {
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppTool.getApplication().startActivity(intent);
        }
    }
}
