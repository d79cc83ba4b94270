/*
 * Sets a RecyclerView up as a grid whose cells reach the side edges and are split by spaceDp gaps,
 * and sizes each cell view as a square so that spanCount cells plus the gaps between them fill
 * totalWidthPx.
 */
package utils.kkutils.ui.recycleview;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Square "nine-grid" cells: spanCount columns with spaceDp between them.
 */
public class JiuGongGeTool {

    public static void initJiuGongGe(RecyclerView rv, int spanCount, int spaceDp) {
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), spanCount));
        RecycleViewTool.setToolDecorations(rv, new KKDecoration(spanCount, 0, spaceDp, 0, 0, 0));
    }

    /**
     * Sizes a cell to a square of one column of totalWidthPx.
     */
    public static void initJiuGongGeItemView(View itemView, int spanCount, int spaceDp, int totalWidthPx) {
        // Uses the system display density, rounded to the nearest pixel; with spaceDp 4, density
        // 2, spanCount 3 and 1080 px this gives space 8 and size (1080 - 16) / 3 = 354.
        int space = (int) (spaceDp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        int size = (totalWidthPx - (spanCount - 1) * space) / Math.max(1, spanCount);
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(size, size);
        }
        lp.width = size;
        lp.height = size;
        itemView.setLayoutParams(lp);
    }
}
