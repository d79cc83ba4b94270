/*
 * A CoordinatorLayout behavior that keeps the standard AppBarLayout scrolling-view positioning and
 * also reports each change of the view it depends on to an optional listener. The listener is
 * called before the superclass moves the child, and only the superclass result goes back to
 * CoordinatorLayout.
 */
package tjy.meijipin.shangpin.baokuan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class BaoKuanBlackTitleBehavior extends AppBarLayout.ScrollingViewBehavior {
    /**
     * Stays null until setOnDependentViewChangedListener is called; while null, dependency changes
     * get only the default handling.
     */
    OnDependentViewChangedListener onDependentViewChangedListener;

    public BaoKuanBlackTitleBehavior() {
    }

    /**
     * CoordinatorLayout uses this (Context, AttributeSet) constructor when the behavior is named
     * in a layout XML attribute.
     */
    public BaoKuanBlackTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The listener runs before super, so it sees the child's position from before this update.
        if (onDependentViewChangedListener != null) {
            onDependentViewChangedListener.onDependentViewChanged(parent, child, dependency);
        }

        // The listener's boolean is discarded; only the superclass result reports whether the
        // child changed.
        return super.onDependentViewChanged(parent, child, dependency);
    }

    public void setOnDependentViewChangedListener(OnDependentViewChangedListener onDependentViewChangedListener) {
        this.onDependentViewChangedListener = onDependentViewChangedListener;
    }

    public interface OnDependentViewChangedListener {
        boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency);
    }
}
