/*
 * App bar behavior that cuts flings short. It hands the inherited code its own OverScroller
 * through reflection, so it can abort that scroller's animation when a nested pre-scroll arrives.
 * It also stops a non-touch nested scroll once the bar's top and bottom offset is zero.
 */
package dortaro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class CustomBehavior extends AppBarLayout.Behavior {
    private OverScroller mScroller;

    public CustomBehavior() {
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        getParentScroller(context);
    }

    /**
     * Finds the field named mScroller two superclasses above the runtime class and stores the new
     * scroller in it. If the lookup or the write throws, the exception is swallowed, but this
     * class's own mScroller still holds the scroller.
     */
    private void getParentScroller(Context context) {
        if (mScroller != null) return;

        mScroller = new OverScroller(context);
        try {
            Class topClz = getClass().getSuperclass().getSuperclass();
            Field field = topClz.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, mScroller);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                  int dx, int dy, int[] consumed, int type) {
        // This is null when the no-argument constructor was used, because only the XML constructor
        // creates the scroller.
        if (mScroller != null) {
            if (mScroller.computeScrollOffset()) {
                mScroller.abortAnimation();
            }
        }
        //在SCROLL_TYPE_NON_TOUCH(fling)时，如果appbarLayout已经完全展开了，就停止滚动(间接停止fling)
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        ev.getActionMasked();
        return super.onTouchEvent(parent, child, ev);
    }

}
