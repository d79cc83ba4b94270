/*
 * Sets up a vertical list whose smooth scrolls move at a fixed, adjustable pace and stop with the
 * target item at the top.
 */
package utils.kkutils.ui.recycleview;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager whose smoothScrollToPosition glides slowly (for auto-scrolling
 * tickers).
 */
public class SpeedLinerLayoutManager extends LinearLayoutManager {
    /**
     * Milliseconds per inch of scrolling.
     */
    public float millisecondsPerInch = 500f;

    public SpeedLinerLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel so that one inch always takes
                // millisecondsPerInch; at 440 dpi, 500 / 440 ≈ 1.14 ms per pixel, and a 440-pixel
                // scroll lasts about 500 ms on any screen.
                return millisecondsPerInch / displayMetrics.densityDpi;
            }

            @Override
            protected int getVerticalSnapPreference() {
                // Aligns the target item's top edge with the list's top, whichever direction the
                // scroll comes from.
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
