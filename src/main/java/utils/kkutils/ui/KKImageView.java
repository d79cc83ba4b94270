/*
 * An AppCompatImageView with no behaviour of its own; its three constructors pass straight
 * through, so it can be built from code or inflated from XML.
 */
package utils.kkutils.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The plain image view used for carousel pages.
 */
public class KKImageView extends AppCompatImageView {
    public KKImageView(Context context) {
        super(context);
    }

    public KKImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KKImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
