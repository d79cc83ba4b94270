package utils.kkutils.ui.recycleview;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Two-column staggered ("waterfall") lists. Spacing: the list gets half the space as side padding
 * and each item half the space as padding all round (initPuBuLiuSpanItemPadding), which makes
 * the full space between the columns and at the edges.
 */
public class RecycleViewPuBuTool {

    static int dp(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * referenceWidth passed to onItemSizeChange is the content width of one column.
     */
    public static void initPuBuLiuSpan2(RecyclerView rv, final int spaceDp, final RecycleViewTool.OnItemSizeChange onItemSizeChange) {
        RecycleViewTool.initRecycleViewStaggeredGrid(rv, 2);
        final int half = dp(spaceDp) / 2;
        rv.setPadding(half, rv.getPaddingTop(), half, rv.getPaddingBottom());
        rv.setClipToPadding(false);
        RecycleViewTool.setToolDecorations(rv, new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(0, 0, 0, 0);
                int position = parent.getChildAdapterPosition(view);
                if (position == RecyclerView.NO_POSITION) {
                    position = parent.getChildLayoutPosition(view);
                }
                if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams
                        && ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).isFullSpan()) {
                    // Full-width rows cancel the list's side padding.
                    outRect.set(-half, 0, -half, 0);
                    return;
                }
                if (onItemSizeChange != null) {
                    int width = parent.getWidth();
                    if (width <= 0) {
                        width = parent.getResources().getDisplayMetrics().widthPixels;
                    }
                    int column = (width - parent.getPaddingLeft() - parent.getPaddingRight()) / 2;
                    onItemSizeChange.onItemSizeChange(parent, position, view, column - 2 * half);
                }
            }
        });
    }

    public static void initPuBuLiuSpanItemPadding(View itemView, int spaceDp) {
        int half = dp(spaceDp) / 2;
        itemView.setPadding(half, half, half, half);
    }
}
