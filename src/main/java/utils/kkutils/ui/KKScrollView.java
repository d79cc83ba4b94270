/*
 * A NestedScrollView whose three constructors pass straight through, adding nothing, so it can be
 * used from code or from XML wherever nested scrolling is needed.
 */
package utils.kkutils.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView, so it can sit under a CoordinatorLayout behaviour.
 */
public class KKScrollView extends NestedScrollView {
    public KKScrollView(Context context) {
        super(context);
    }

    public KKScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KKScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
