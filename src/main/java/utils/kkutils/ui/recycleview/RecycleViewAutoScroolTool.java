/*
 * Keeps at most one repeating runner per RecyclerView in a weakly keyed map. start removes any
 * earlier runner, then posts a new one that reposts itself every intervalMs and runs the scroll
 * step while the list is shown. A runner that is no longer the map's entry for its list stops
 * reposting, and detaching the list from its window stops the current runner.
 */
package utils.kkutils.ui.recycleview;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Lists that scroll by themselves (tickers). One runner per list: starting again replaces it.
 * A list the user cannot drag is up to the caller.
 */
public class RecycleViewAutoScroolTool {
    /**
     * Maps each list to its current runner; start and stopAutoScroll read and replace this entry.
     */
    static final Map<RecyclerView, Runnable> runners = new WeakHashMap<>();

    /**
     * Scrolls dyPx down every intervalMs, like a ticker.
     */
    public static void startAutoScrollY(final RecyclerView rv, final int intervalMs, final int dyPx) {
        start(rv, intervalMs, new Runnable() {
            @Override
            public void run() {
                rv.scrollBy(0, dyPx);
            }
        });
    }

    /**
     * Every intervalMs, smooth-scrolls step items further down.
     */
    public static void startAutoScrollPositon(final RecyclerView rv, final int intervalMs, final int step) {
        start(rv, intervalMs, new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                if (!(lm instanceof LinearLayoutManager) || rv.getAdapter() == null) {
                    return;
                }
                int first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                // With no visible item the search starts from the top; with first 3, step 2 and 4
                // items, target 5 is cut back to the last position 3, and an empty adapter gives
                // -1, which skips the scroll.
                if (first < 0) {
                    first = 0;
                }
                int target = first + step;
                int count = rv.getAdapter().getItemCount();
                if (target >= count) {
                    target = count - 1;
                }
                if (target >= 0) {
                    rv.smoothScrollToPosition(target);
                }
            }
        });
    }

    public static void stopAutoScroll(RecyclerView rv) {
        Runnable old = runners.remove(rv);
        if (old != null) {
            rv.removeCallbacks(old);
        }
    }

    static void start(final RecyclerView rv, final int intervalMs, final Runnable step) {
        stopAutoScroll(rv);
        Runnable runner = new Runnable() {
            @Override
            public void run() {
                // A runner that stopAutoScroll or a newer start has taken out of the map returns
                // here without reposting, which ends its loop.
                if (runners.get(rv) != this) {
                    return;
                }
                if (rv.isShown()) {
                    step.run();
                }
                // Reposts even while the list is hidden, so scrolling resumes once it is shown
                // again.
                rv.postDelayed(this, intervalMs);
            }
        };
        runners.put(rv, runner);
        rv.postDelayed(runner, intervalMs);
        // The listener removes itself on the first detach and stops scrolling only if this call's
        // runner is still current, so a later start on the same list is not cancelled.
        rv.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                rv.removeOnAttachStateChangeListener(this);
                if (runners.get(rv) == runner) {
                    stopAutoScroll(rv);
                }
            }
        });
    }
}
