/*
 * Offsets each cell to give a list or grid the spacing described below, with every dp value turned
 * into pixels once, when the decoration is built. getItemOffsets takes a cell's column from grid
 * or staggered layout params when they carry a span index, and otherwise from its position after
 * the header rows. It works out the cell's row, and the last row, from positions alone.
 */
package utils.kkutils.ui.recycleview;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing for a list or grid of spanCount columns (1 for a plain list). The first headCount rows
 * get no spacing. spaceDp goes between neighbouring cells (across and down), edgeDp at the left and
 * right edges, topDp above the first row and bottomDp below the last one.
 */
public class KKDecoration extends RecyclerView.ItemDecoration {
    int spanCount;
    int headCount;
    int space;
    int edge;
    int top;
    int bottom;

    public KKDecoration(int spanCount, int headCount, double spaceDp, double edgeDp, double topDp, double bottomDp) {
        this.spanCount = Math.max(1, spanCount);
        this.headCount = headCount;
        this.space = dp(spaceDp);
        this.edge = dp(edgeDp);
        this.top = dp(topDp);
        this.bottom = dp(bottomDp);
    }

    /**
     * Multiplies by the system display density and rounds to the nearest pixel.
     */
    static int dp(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view being removed or not yet bound has no adapter position, so its layout position is
        // used instead.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            position = parent.getChildLayoutPosition(view);
        }
        if (position < headCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int index = position - headCount;
        int column = index % spanCount;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof GridLayoutManager.LayoutParams && ((GridLayoutManager.LayoutParams) lp).getSpanIndex() >= 0) {
            column = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
        } else if (lp instanceof StaggeredGridLayoutManager.LayoutParams && ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex() >= 0) {
            column = ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
        }
        // Item count without the header rows; with no adapter, or fewer items than headers, the
        // last row is taken as row 0.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount() - headCount;
        int row = index / spanCount;
        int lastRow = count <= 0 ? 0 : (count - 1) / spanCount;

        // Each cell gets total / spanCount of horizontal offset, shared out by column: with
        // spanCount 2, edge 10 and space 6, each is 13, column 0 gets left 10 and right 3, column
        // 1 left 3 and right 10, so the gap is 6 and both edges are 10.
        int total = 2 * edge + (spanCount - 1) * space;
        int each = total / spanCount;
        int left = edge + column * (space - each);
        int right = each - left;
        // Rows after the first take the gap as their top offset, so space falls between rows and
        // topDp above the first.
        int t = row == 0 ? top : space;
        int b = row == lastRow ? bottom : 0;
        outRect.set(left, t, right, b);
    }
}
