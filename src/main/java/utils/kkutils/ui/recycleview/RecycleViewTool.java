/*
 * Static helpers set up a RecyclerView's layout manager and spacing decorations, and record the
 * spacing decorations they add in a view tag so each later setup swaps them out instead of
 * stacking more. The grid and linear setups share isFullRow, which treats the first headCount
 * positions and any TYPE_EMPTY rows as full-width and unspaced; the grid and tab-bar setups also
 * hand the header count to a KKSimpleRecycleView. GridSpaceDecoration gives every cell the same
 * width and reports that width through OnItemSizeChange. initRecycleViewTabBar builds the rows for
 * a screen with a sticky tab bar and attaches a TabBarHolder, kept per list in a weak map, which
 * moves the bar between its tab row and its own parent as the list scrolls or lays out.
 */
package utils.kkutils.ui.recycleview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import utils.kkutils.common.ViewTool;
import utils.kkutils.ui.KKSimpleRecycleView;

/**
 * Layout managers and spacing for the app's lists and grids.
 */
public class RecycleViewTool {

    /**
     * Tag key under which a list keeps the decorations this tool put on it, so a second call replaces
     * them instead of adding more.
     */
    static final int toolDecorationsKey = ViewTool.initKey();

    public interface OnItemSizeChange {
        /**
         * size: the width of one cell in px.
         */
        void onItemSizeChange(RecyclerView recyclerView, int position, View itemView, int size);
    }

    /**
     * Callback for initScrlloBarChange; isChanged is true while the list is scrolled past the
     * threshold.
     */
    public interface RecycleViewBarOnChangeListener {
        void onChange(boolean isChanged);
    }

    /**
     * Converts dp to pixels with the list's own display density, rounding to the nearest pixel.
     */
    static int dp(RecyclerView rv, double dp) {
        return (int) (dp * rv.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Removes the decorations recorded by the previous call, adds the non-null ones given and
     * records them, so repeated setup on one list replaces its spacing; decorations added by other
     * code stay in place.
     */
    static void setToolDecorations(RecyclerView rv, RecyclerView.ItemDecoration... decorations) {
        List<RecyclerView.ItemDecoration> old = (List<RecyclerView.ItemDecoration>) ViewTool.getTag(rv, toolDecorationsKey);
        if (old != null) {
            for (RecyclerView.ItemDecoration d : old) {
                rv.removeItemDecoration(d);
            }
        }
        List<RecyclerView.ItemDecoration> list = new ArrayList<>();
        for (RecyclerView.ItemDecoration d : decorations) {
            if (d != null) {
                rv.addItemDecoration(d);
                list.add(d);
            }
        }
        ViewTool.setTag(rv, list, toolDecorationsKey);
    }

    /**
     * Header positions and rows whose view type is TYPE_EMPTY get the full width and no spacing;
     * any position below headCount counts, including -1 when headCount is above 0, while other
     * out-of-range positions do not.
     */
    static boolean isFullRow(RecyclerView rv, int position, int headCount) {
        if (position < headCount) {
            return true;
        }
        RecyclerView.Adapter adapter = rv.getAdapter();
        return adapter != null && position >= 0 && position < adapter.getItemCount()
                && adapter.getItemViewType(position) == KKSimpleRecycleView.TYPE_EMPTY;
    }

    static void setHeadCount(RecyclerView rv, int headCount) {
        if (rv instanceof KKSimpleRecycleView) {
            ((KKSimpleRecycleView) rv).headCount = headCount;
        }
    }

    /**
     * Uses spaceDp for the edges as well as for the gaps between cells.
     */
    public static void initRecycleViewGrid(RecyclerView rv, int spanCount, int headCount, double spaceDp, OnItemSizeChange onItemSizeChange, RecyclerView.ItemDecoration itemDecoration) {
        initRecycleViewGrid(rv, spanCount, headCount, spaceDp, spaceDp, onItemSizeChange, itemDecoration);
    }

    /**
     * A grid of spanCount columns. The first headCount rows take the full width. edgeDp is the space
     * at the left and right edges, spaceDp the space between cells (and below each row).
     */
    public static void initRecycleViewGrid(final RecyclerView rv, final int spanCount, final int headCount, double edgeDp, double spaceDp, OnItemSizeChange onItemSizeChange, RecyclerView.ItemDecoration itemDecoration) {
        GridLayoutManager manager;
        // An existing GridLayoutManager is reused with the new span count instead of being
        // replaced.
        if (rv.getLayoutManager() instanceof GridLayoutManager) {
            manager = (GridLayoutManager) rv.getLayoutManager();
            manager.setSpanCount(spanCount);
        } else {
            manager = new GridLayoutManager(rv.getContext(), spanCount);
            rv.setLayoutManager(manager);
        }
        // Full rows span every column, so the layout and GridSpaceDecoration, which zeroes their
        // offsets, agree on which positions stand alone.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isFullRow(rv, position, headCount) ? spanCount : 1;
            }
        });
        setHeadCount(rv, headCount);
        // itemDecoration may be null, in which case only the spacing is installed.
        setToolDecorations(rv, new GridSpaceDecoration(rv, spanCount, headCount, dp(rv, edgeDp), dp(rv, spaceDp), onItemSizeChange), itemDecoration);
        // Makes offsets be worked out again for views already laid out with the old spacing.
        rv.invalidateItemDecorations();
    }

    /**
     * A staggered ("waterfall") grid with the same spacing as initRecycleViewGrid.
     */
    public static void initPuBuLiu(RecyclerView rv, int spanCount, double spaceDp, OnItemSizeChange onItemSizeChange, RecyclerView.ItemDecoration itemDecoration) {
        initRecycleViewStaggeredGrid(rv, spanCount);
        // No header rows, and spaceDp serves as both edge and gap.
        setToolDecorations(rv, new GridSpaceDecoration(rv, spanCount, 0, dp(rv, spaceDp), dp(rv, spaceDp), onItemSizeChange), itemDecoration);
    }

    public static void initRecycleViewStaggeredGrid(RecyclerView rv, int spanCount) {
        if (rv.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) rv.getLayoutManager()).setSpanCount(spanCount);
        } else {
            rv.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        }
    }

    /**
     * A vertical list: the first headCount rows without spacing, edgeDp at both sides of the other
     * rows and spaceDp below each of them.
     */
    public static void initRecycleViewLinearlayout(RecyclerView rv, final int headCount, int edgeDp, int spaceDp) {
        // GridLayoutManager extends LinearLayoutManager, so it has to be excluded to end up with a
        // plain vertical list.
        if (!(rv.getLayoutManager() instanceof LinearLayoutManager) || rv.getLayoutManager() instanceof GridLayoutManager) {
            rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), RecyclerView.VERTICAL, false));
        }
        final int edge = dp(rv, edgeDp);
        final int space = dp(rv, spaceDp);
        setToolDecorations(rv, new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (isFullRow(parent, position, headCount)) {
                    outRect.set(0, 0, 0, 0);
                    return;
                }
                // Sides get the edge and the bottom gets the gap, so spaced rows are separated by
                // spaceDp with nothing above the first one.
                outRect.set(edge, 0, edge, space);
            }
        });
    }

    /**
     * Lines between the cells of a grid: vertical lines (shortened by spaceDp at both ends) between
     * columns, horizontal lines between rows.
     */
    public static RecyclerView.ItemDecoration initGridLineSimple(final int spaceDp, final int spanCount, final int lineWidthPx, int color) {
        // One Paint serves every draw of the returned decoration, which the caller still has to
        // add to a list.
        final Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                RecyclerView.LayoutManager lm = parent.getLayoutManager();
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (lm == null || adapter == null) {
                    return;
                }
                int count = adapter.getItemCount();
                int inset = dp(parent, spaceDp);
                // Positions are read as a plain grid from 0; the last row starts at count 8,
                // spanCount 3: 7 - 1 = 6, so positions 6 and 7 get no bottom line.
                int lastRowStart = count - 1 - (count - 1) % spanCount;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    int position = parent.getChildAdapterPosition(child);
                    // Views being removed have no adapter position and draw no lines.
                    if (position < 0) {
                        continue;
                    }
                    int left = lm.getDecoratedLeft(child);
                    int top = lm.getDecoratedTop(child);
                    int right = lm.getDecoratedRight(child);
                    int bottom = lm.getDecoratedBottom(child);
                    // A vertical line goes on the right side of each cell that is neither in the
                    // last column nor the last item, inset by spaceDp at top and bottom.
                    if (position % spanCount != spanCount - 1 && position != count - 1) {
                        c.drawRect(right - lineWidthPx, top + inset, right, bottom - inset, paint);
                    }
                    // Cells above the last row get a horizontal line along their bottom edge.
                    if (position < lastRowStart) {
                        c.drawRect(left, bottom - lineWidthPx, right, bottom, paint);
                    }
                }
            }
        };
    }

    /**
     * Removes every decoration, including ones this tool did not add, and clears the record so the
     * next setup has nothing to remove.
     */
    public static void removeAllDecoration(RecyclerView rv) {
        while (rv.getItemDecorationCount() > 0) {
            rv.removeItemDecorationAt(0);
        }
        ViewTool.setTag(rv, null, toolDecorationsKey);
    }

    /**
     * Hides the divider view lineViewId in the last row and shows it in the others.
     */
    public static void initLastLine(RecyclerView rv, View itemView, int position, int lineViewId) {
        View line = itemView.findViewById(lineViewId);
        if (line == null) {
            return;
        }
        // With no adapter the count is 0, so the line is shown at every position from 0 up.
        int count = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
        line.setVisibility(position == count - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Whether position lies in the same grid row as lastPosition (or after it).
     */
    public static boolean isLastLine(int lastPosition, int position, int spanCount) {
        // A span count below 1 is treated as 1; with spanCount 3 and lastPosition 7 the last row
        // is row 2, so position 6 gives true and position 5 false.
        if (spanCount < 1) {
            spanCount = 1;
        }
        return position >= 0 && position / spanCount >= lastPosition / spanCount;
    }

    /**
     * onChange(true) once the list is scrolled more than thresholdDp down, onChange(false) once it
     * is back above it. Fires on changes only.
     */
    public static void initScrlloBarChange(final RecyclerView rv, int thresholdDp, final RecycleViewBarOnChangeListener listener) {
        final int threshold = dp(rv, thresholdDp);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Null until the first scroll, so the first onScrolled reports the current state
            // whichever it is.
            Boolean changed;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The offset is the distance scrolled from the top, in pixels.
                boolean now = recyclerView.computeVerticalScrollOffset() > threshold;
                if (changed == null || changed != now) {
                    changed = now;
                    if (listener != null) {
                        listener.onChange(now);
                    }
                }
            }
        });
    }

    /**
     * Builds the rows of a list with a sticky tab bar: tabPosition + 1 header rows (the tab row last),
     * then allDatas, padded with null entries up to at least minCount items and a multiple of
     * spanCount. The tab bar view (tabView, id tabViewId) sits inside the tab row while that row is
     * on screen and goes back to its own place (pinned at the top) once the row scrolls away.
     */
    public static List<Object> initRecycleViewTabBar(final RecyclerView rv, final View tabView, final int tabViewId, final int tabPosition, boolean refreshTop, List allDatas, int minCount, int spanCount) {
        // One empty string for each header row, positions 0 through tabPosition.
        List<Object> result = new ArrayList<>();
        for (int i = 0; i <= tabPosition; i++) {
            result.add("");
        }
        int count = 0;
        if (allDatas != null) {
            result.addAll(allDatas);
            count = allDatas.size();
        }
        if (spanCount < 1) {
            spanCount = 1;
        }
        // Only data items are counted: with spanCount 2, minCount 0 and 5 items, one null makes 6;
        // with minCount 10, five nulls are added.
        while (count < minCount || count % spanCount != 0) {
            result.add(null);
            count++;
        }
        setHeadCount(rv, tabPosition + 1);
        // Listeners are attached on the first call with a tab view for a list; later calls leave
        // them as they are.
        if (tabView != null && !tabBarHolders.containsKey(rv)) {
            final TabBarHolder holder = new TabBarHolder(rv, tabView, tabViewId, tabPosition);
            // The map holds the holder weakly; the scroll and layout listeners below hold it
            // strongly while they stay attached.
            tabBarHolders.put(rv, new WeakReference<>(holder));
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    holder.update();
                }
            });
            // Layout passes also place the bar, so a new data set or size change is followed
            // without waiting for a scroll.
            rv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    holder.update();
                }
            });
        }
        // Puts the bar back in its own place right away instead of waiting for a scroll or layout.
        if (refreshTop) {
            WeakReference<TabBarHolder> ref = tabBarHolders.get(rv);
            TabBarHolder holder = ref == null ? null : ref.get();
            if (holder != null) {
                holder.moveToHome();
            }
        }
        return result;
    }

    /**
     * Keyed weakly by list; an entry marks that the list's listeners are already attached.
     */
    static final Map<RecyclerView, WeakReference<TabBarHolder>> tabBarHolders = new WeakHashMap<>();

    /**
     * Moves one tab bar view between its own parent and the list's tab row, remembering the
     * parent, index and layout params it started with so it can be put back.
     */
    static class TabBarHolder {
        final RecyclerView rv;
        final View tabView;
        final int tabViewId;
        final int tabPosition;
        final ViewGroup homeParent;
        final int homeIndex;
        final ViewGroup.LayoutParams homeParams;

        TabBarHolder(RecyclerView rv, View tabView, int tabViewId, int tabPosition) {
            this.rv = rv;
            this.tabView = tabView;
            this.tabViewId = tabViewId;
            this.tabPosition = tabPosition;
            // The place the bar starts in is its home; a bar with no ViewGroup parent has no home,
            // and update and moveToHome then do nothing.
            this.homeParent = tabView.getParent() instanceof ViewGroup ? (ViewGroup) tabView.getParent() : null;
            this.homeIndex = homeParent == null ? -1 : homeParent.indexOfChild(tabView);
            this.homeParams = tabView.getLayoutParams();
        }

        void update() {
            RecyclerView.LayoutManager lm = rv.getLayoutManager();
            if (lm == null || homeParent == null) {
                return;
            }
            View row = lm.findViewByPosition(tabPosition);
            // The bar sits in the tab row while that row is laid out with its top at or below the
            // list's top; once the row scrolls above that or out of view, the bar goes home.
            if (row instanceof ViewGroup && row.getTop() >= 0) {
                moveToRow((ViewGroup) row);
            } else {
                moveToHome();
            }
        }

        void moveToRow(final ViewGroup row) {
            if (tabView.getParent() == row) {
                return;
            }
            // The row may hold its own placeholder with the same id; the bar takes its place.
            View placeholder = row.findViewById(tabViewId);
            // The move is posted so the view tree is not changed inside the scroll or layout
            // callback that asked for it; the check repeats in run because several posts can be
            // queued before the first one runs.
            rv.post(new Runnable() {
                @Override
                public void run() {
                    if (tabView.getParent() == row) {
                        return;
                    }
                    detach();
                    // Hides the row's own view with the bar's id, unless that view is the bar
                    // itself.
                    if (placeholder != null && placeholder != tabView && placeholder.getParent() instanceof ViewGroup) {
                        placeholder.setVisibility(View.GONE);
                    }
                    // Appended as the row's last child, full width and wrapped height.
                    row.addView(tabView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            });
        }

        void moveToHome() {
            if (homeParent == null || tabView.getParent() == homeParent) {
                return;
            }
            // Read before posting, while the bar is still in the row it is leaving.
            final ViewGroup oldRow = tabView.getParent() instanceof ViewGroup ? (ViewGroup) tabView.getParent() : null;
            rv.post(new Runnable() {
                @Override
                public void run() {
                    if (tabView.getParent() == homeParent) {
                        return;
                    }
                    if (oldRow != null) {
                        // Keeps the row's height while the bar is pinned elsewhere.
                        oldRow.setMinimumHeight(tabView.getHeight());
                    }
                    detach();
                    // Clamped so an index past the home parent's current children still inserts at
                    // the end.
                    int index = Math.min(homeIndex, homeParent.getChildCount());
                    if (index < 0) {
                        index = homeParent.getChildCount();
                    }
                    // The original layout params are restored so the bar lays out at home as it
                    // did before.
                    if (homeParams != null) {
                        homeParent.addView(tabView, index, homeParams);
                    } else {
                        homeParent.addView(tabView, index);
                    }
                }
            });
        }

        /**
         * Removes the bar from whatever parent holds it, since a ViewGroup accepts a child only
         * when that child has no parent.
         */
        void detach() {
            if (tabView.getParent() instanceof ViewGroup) {
                ((ViewGroup) tabView.getParent()).removeView(tabView);
            }
        }
    }

    /**
     * Equal cells with edge space at both sides, space between the cells and below each row. Reports
     * the cell width to onItemSizeChange.
     */
    static class GridSpaceDecoration extends RecyclerView.ItemDecoration {
        final RecyclerView rv;
        final int spanCount;
        final int headCount;
        final int edge;
        final int space;
        final OnItemSizeChange onItemSizeChange;

        /**
         * The span count is raised to at least 1 so the divisions below never divide by zero.
         */
        GridSpaceDecoration(RecyclerView rv, int spanCount, int headCount, int edge, int space, OnItemSizeChange onItemSizeChange) {
            this.rv = rv;
            this.spanCount = Math.max(1, spanCount);
            this.headCount = headCount;
            this.edge = edge;
            this.space = space;
            this.onItemSizeChange = onItemSizeChange;
        }

        /**
         * Prefers the span index that grid or staggered layout params already hold, then asks the
         * grid's SpanSizeLookup, and otherwise counts columns from the position after the headers.
         */
        int spanIndex(View view, RecyclerView parent, int position) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof GridLayoutManager.LayoutParams && ((GridLayoutManager.LayoutParams) lp).getSpanIndex() >= 0) {
                return ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
            }
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams && ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex() >= 0) {
                return ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
            }
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                return ((GridLayoutManager) lm).getSpanSizeLookup().getSpanIndex(position, spanCount);
            }
            return Math.max(0, position - headCount) % spanCount;
        }

        /**
         * Falls back to the measured width and then the screen width before the list is laid out,
         * then takes off padding, both edges and the gaps: 1080 px, no padding, edge 20, space 10
         * and spanCount 3 give (1080 - 40 - 20) / 3 = 340.
         */
        int cellWidth(RecyclerView parent) {
            int width = parent.getWidth();
            if (width <= 0) {
                width = parent.getMeasuredWidth();
            }
            if (width <= 0) {
                width = parent.getResources().getDisplayMetrics().widthPixels;
            }
            width = width - parent.getPaddingLeft() - parent.getPaddingRight();
            return (width - 2 * edge - (spanCount - 1) * space) / spanCount;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                position = parent.getChildLayoutPosition(view);
            }
            if (isFullRow(parent, position, headCount)) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            int column = spanIndex(view, parent, position);
            int cell = cellWidth(parent);
            // Each cell gets the same total width: its left + right offsets add up to the same amount.
            int total = 2 * edge + (spanCount - 1) * space;
            // With spanCount 3, edge 6 and space 6, each is 8: column 0 gets left 6 and right 2,
            // column 1 left 4 and right 4, column 2 left 2 and right 6, so every gap is 6.
            int each = total / spanCount;
            int left = edge + column * (space - each);
            int right = each - left;
            // Each spaced cell gets the gap below it, the last row included, and no top offset.
            outRect.set(left, 0, right, space);
            if (onItemSizeChange != null) {
                // Reported on each offset pass for each cell, so the callback may receive the same
                // size many times.
                onItemSizeChange.onItemSizeChange(parent, position, view, cell);
            }
        }
    }
}
