package utils.kkutils.ui.textview;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import utils.kkutils.AppTool;
import utils.kkutils.common.ResourcesTool;

/**
 * Builds styled text piece by piece: new SpanTextTool("").addString("a", R.color.x).setTextView(tv).
 */
public class SpanTextTool {
    public SpannableStringBuilder builder = new SpannableStringBuilder();

    public SpanTextTool(String text) {
        if (text != null) {
            builder.append(text);
        }
    }

    /**
     * Appends text in a colour (a colour resource id or a colour).
     */
    public SpanTextTool addString(String text, int colorRes) {
        return addStringSpan(text, new ForegroundColorSpan(ResourcesTool.getColor(colorRes)));
    }

    /**
     * Appends text in a colour and a size in dp.
     */
    public SpanTextTool addString(String text, int colorRes, int textSizeDp) {
        return addStringSpan(text, new ForegroundColorSpan(ResourcesTool.getColor(colorRes)), new AbsoluteSizeSpan(textSizeDp, true));
    }

    /**
     * Appends text carrying the given spans.
     */
    public SpanTextTool addStringSpan(String text, Object... spans) {
        if (text == null) {
            text = "";
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        if (spans != null && end > start) {
            for (Object span : spans) {
                if (span != null) {
                    builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return this;
    }

    public void setTextView(TextView textView) {
        if (textView != null) {
            textView.setText(builder);
        }
    }

    /**
     * An image span of a drawable; width and height in px, 0 for the drawable's own size.
     */
    public static ImageSpan getImageSpan(int drawableRes, int width, int height) {
        return new ImageSpan(getDrawable(drawableRes, width, height));
    }

    /**
     * An image span whose drawable may be animated (a GIF or animation drawable); host is redrawn
     * as it plays.
     */
    public static ImageSpan getImageGifSpan(int drawableRes, int width, int height, final TextView host) {
        Drawable drawable = getDrawable(drawableRes, width, height);
        if (host != null) {
            Drawable.Callback callback = new Drawable.Callback() {
                @Override
                public void invalidateDrawable(@NonNull Drawable who) {
                    host.invalidate();
                }

                @Override
                public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
                    host.postDelayed(what, when - android.os.SystemClock.uptimeMillis());
                }

                @Override
                public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
                    host.removeCallbacks(what);
                }
            };
            // The drawable keeps its callback weakly; the host keeps it alive.
            host.setTag(drawableRes, callback);
            drawable.setCallback(callback);
        }
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
        return new ImageSpan(drawable);
    }

    static Drawable getDrawable(int drawableRes, int width, int height) {
        Drawable drawable = AppTool.getApplication().getResources().getDrawable(drawableRes);
        int w = width > 0 ? width : drawable.getIntrinsicWidth();
        int h = height > 0 ? height : drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
        return drawable;
    }
}
