/*
 * setData stores the list, gives the KKRecycleAdapter a back-reference plus its view types and
 * layout ids, and wraps it in an EmptyWrapperAdapter, which is what the RecyclerView really holds.
 * Row counts are read live from datas, so callers change datas and then notify the inner adapter.
 * The wrapper's observer passes those notifications on, turning most of them into a full refresh.
 * When datas is empty and the empty row is on, the wrapper shows a single TYPE_EMPTY row built by
 * createEmptyView. Divider offsets and full-span settings skip or favour that row.
 */
package utils.kkutils.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView bound in one call: setData(list, layoutId, adapter). The adapter only fills the
 * rows (initData). An empty list shows one empty row (a default one, a given view or layout);
 * setEmptyView(null) turns it off.
 */
public class KKSimpleRecycleView extends RecyclerView {
    /**
     * View type of the empty row.
     */
    public static final int TYPE_EMPTY = Integer.MIN_VALUE + 1;

    /**
     * The list last given to setData (the caller's own object, not a copy).
     */
    public List datas = new ArrayList();
    /**
     * The screen's adapter. The RecyclerView holds the wrapper, whose observer listens to this
     * adapter.
     */
    public KKRecycleAdapter adapter;

    /**
     * emptyView and emptyResId exclude each other, since each setter clears the other. The default
     * text row is used only while neither is set and emptyEnabled keeps its initial true.
     */
    View emptyView;
    int emptyResId;
    boolean emptyEnabled = true;
    /**
     * Rows before this position take the full width (headers); set by RecycleViewTool.
     */
    public int headCount;
    /**
     * 0 leaves the recycled view pool at its default size; the value is applied only by the next
     * setData.
     */
    int layoutCacheCount;
    /**
     * Kept so setDividerDp removes only its own earlier divider.
     */
    ItemDecoration dividerDecoration;
    EmptyWrapperAdapter wrapperAdapter;

    public KKSimpleRecycleView(@NonNull Context context) {
        super(context);
        init();
    }

    public KKSimpleRecycleView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KKSimpleRecycleView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Back to the defaults: a vertical LinearLayoutManager and no decorations.
     */
    public void init() {
        // Replaces any layout manager and clears every decoration and headCount. The empty-row
        // settings are left as they are.
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        while (getItemDecorationCount() > 0) {
            removeItemDecorationAt(0);
        }
        dividerDecoration = null;
        headCount = 0;
    }

    public void setData(List datas, int layoutId, KKRecycleAdapter adapter) {
        // One id serves as both view type and layout id, and the default getItemViewType returns
        // viewTypes[0], so every row uses that layout.
        setData(datas, new int[]{layoutId}, new int[]{layoutId}, adapter);
    }

    /**
     * Several layouts; the view types are the layout ids themselves.
     */
    public void setData(List datas, int[] layoutIds, KKRecycleAdapter adapter) {
        setData(datas, layoutIds, layoutIds, adapter);
    }

    /**
     * viewTypes[i] is shown with layoutIds[i]; initData receives the view type.
     */
    public void setData(List datas, int[] viewTypes, int[] layoutIds, KKRecycleAdapter adapter) {
        // After this datas is never null. A null argument is replaced with a new list, not the
        // caller's.
        if (datas == null) {
            datas = new ArrayList();
        }
        this.datas = datas;
        // Stops the old adapter from refreshing the new wrapper, and stops a re-given adapter from
        // ending up with two observers.
        if (this.adapter != null && wrapperAdapter != null) {
            this.adapter.unregisterAdapterDataObserver(wrapperAdapter.observer);
        }
        this.adapter = adapter;
        adapter.recycleView = this;
        adapter.viewTypes = viewTypes;
        adapter.layoutIds = layoutIds;
        // For example, with 10 the pool keeps up to 10 unused views of each listed type.
        if (layoutCacheCount > 0) {
            for (int type : viewTypes) {
                getRecycledViewPool().setMaxRecycledViews(type, layoutCacheCount);
            }
        }
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        }
        // A rebind keeps the scroll position (a next page must not jump back to the top).
        Parcelable state = null;
        // Saved only when the adapter being replaced shows at least one row (the empty row
        // counts), since setAdapter resets the scroll.
        if (getAdapter() != null && getAdapter().getItemCount() > 0 && getLayoutManager() != null) {
            state = getLayoutManager().onSaveInstanceState();
        }
        wrapperAdapter = new EmptyWrapperAdapter(this, adapter);
        adapter.registerAdapterDataObserver(wrapperAdapter.observer);
        setAdapter(wrapperAdapter);
        if (state != null) {
            getLayoutManager().onRestoreInstanceState(state);
        }
    }

    /**
     * Inserts list into datas at index and shows it.
     */
    public void addDataList(int index, List list) {
        // A null or empty list changes nothing and sends no notification.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Read before the insert: an empty list was showing the empty row, so a ranged insert
        // would not match the wrapper's count. Example: 0 rows plus 3 gives a full refresh, and 5
        // rows plus 3 at index 5 gives notifyItemRangeInserted(5, 3).
        boolean wasEmpty = datas.isEmpty();
        // Out-of-range indexes are clamped, so index 9 on 5 rows appends.
        if (index < 0) {
            index = 0;
        }
        if (index > datas.size()) {
            index = datas.size();
        }
        datas.addAll(index, list);
        // With no adapter yet, the list is still changed and shows at the next setData.
        if (adapter != null) {
            if (wasEmpty) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(index, list.size());
            }
        }
    }

    /**
     * The row shown for an empty list; null shows nothing.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        this.emptyResId = 0;
        this.emptyEnabled = emptyView != null;
    }

    /**
     * The layout of the row shown for an empty list.
     */
    public void setEmptyResId(int emptyResId) {
        this.emptyResId = emptyResId;
        this.emptyView = null;
        this.emptyEnabled = emptyResId != 0;
    }

    public void setLayoutCacheCount(int layoutCacheCount) {
        this.layoutCacheCount = layoutCacheCount;
    }

    /**
     * Replaces every decoration with this one.
     */
    public void setItemDecoration(ItemDecoration decoration) {
        while (getItemDecorationCount() > 0) {
            removeItemDecorationAt(0);
        }
        dividerDecoration = null;
        if (decoration != null) {
            addItemDecoration(decoration);
        }
    }

    /**
     * A gap of dp below each row.
     */
    public void setDividerNormal(int dp) {
        // For example, setDividerNormal(10) leaves 10 dp below each row and nothing at its sides
        // or top.
        setDividerDp(0, 0, 0, dp);
    }

    /**
     * leftRightDp on both sides of each row, bottomDp below it.
     */
    public void setDividerDp(int leftRightDp, int bottomDp) {
        setDividerDp(leftRightDp, 0, leftRightDp, bottomDp);
    }

    /**
     * Margins around each row, in dp.
     */
    public void setDividerDp(int leftDp, int topDp, int rightDp, int bottomDp) {
        // Only the previous divider is removed; decorations added in other ways stay.
        if (dividerDecoration != null) {
            removeItemDecoration(dividerDecoration);
        }
        float density = getResources().getDisplayMetrics().density;
        // dp to px, rounded to nearest: 10 dp at density 2.75 gives 27.5 + 0.5, cut to 28 px.
        final int l = (int) (leftDp * density + 0.5f);
        final int t = (int) (topDp * density + 0.5f);
        final int r = (int) (rightDp * density + 0.5f);
        final int b = (int) (bottomDp * density + 0.5f);
        dividerDecoration = new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                ViewHolder holder = parent.getChildViewHolder(view);
                // The empty row gets no offsets, so it is never inset like a data row.
                if (holder != null && holder.getItemViewType() == TYPE_EMPTY) {
                    outRect.set(0, 0, 0, 0);
                    return;
                }
                outRect.set(l, t, r, b);
            }
        };
        addItemDecoration(dividerDecoration);
    }

    boolean showEmptyRow() {
        // The one test that both getItemCount and getItemViewType of the wrapper use, so the count
        // and the type always agree.
        return emptyEnabled && (datas == null || datas.isEmpty());
    }

    View createEmptyView(ViewGroup parent) {
        View view;
        // A given view can have only one parent, so it is taken out of any earlier parent before
        // it is reused.
        if (emptyView != null) {
            view = emptyView;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } else if (emptyResId != 0) {
            // Inflated against parent for its layout attributes but not attached; RecyclerView
            // attaches it.
            view = LayoutInflater.from(parent.getContext()).inflate(emptyResId, parent, false);
        } else {
            TextView textView = new TextView(parent.getContext());
            textView.setText("暂无数据");
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            // The default row shows centred grey text with 60 dp of padding above and below.
            int pad = (int) (60 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(0, pad, 0, pad);
            view = textView;
        }
        LayoutParams lp;
        ViewGroup.LayoutParams old = view.getLayoutParams();
        // A fixed height in the view's own params is kept and MATCH_PARENT becomes WRAP_CONTENT.
        // The width always matches the parent.
        int height = old != null ? old.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // A staggered grid needs its own LayoutParams for the row to span every column.
        if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams slp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            slp.setFullSpan(true);
            lp = slp;
        } else {
            lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * The adapter the screens extend: override initData (either form) to fill a row, and
     * getItemViewType for several layouts.
     */
    public static class KKRecycleAdapter extends RecyclerView.Adapter<WzViewHolder> {
        /**
         * Set by setData; until then getItemCount returns 0.
         */
        KKSimpleRecycleView recycleView;
        int[] viewTypes = new int[0];
        int[] layoutIds = new int[0];

        @Override
        public int getItemCount() {
            if (recycleView == null || recycleView.datas == null) {
                return 0;
            }
            return recycleView.datas.size();
        }

        @Override
        public int getItemViewType(int position) {
            // By default every row has the first view type. Override this to mix layouts.
            return viewTypes.length > 0 ? viewTypes[0] : 0;
        }

        int getLayoutId(int viewType) {
            for (int i = 0; i < viewTypes.length && i < layoutIds.length; i++) {
                if (viewTypes[i] == viewType) {
                    return layoutIds[i];
                }
            }
            // Example: viewTypes {1, 2} with layoutIds {A, B} gives B for type 2. A type that is
            // not listed is used as the layout id itself.
            return viewType;
        }

        @NonNull
        @Override
        public WzViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
            return new WzViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull WzViewHolder holder, int position) {
            // Hands the holder's own view type to initData, so overrides need not look it up
            // again.
            initData(position, holder.getItemViewType(), holder.itemView, holder);
        }

        /**
         * Override this form or the three-argument one. By default this one forwards to the
         * three-argument form, which does nothing.
         */
        public void initData(int position, int viewType, View itemView, WzViewHolder holder) {
            initData(position, viewType, itemView);
        }

        public void initData(int position, int viewType, View itemView) {
        }

        /**
         * Fills the empty row.
         */
        public void initEmptyData(int position, int viewType, View emptyView) {
        }
    }

    public static class WzViewHolder extends RecyclerView.ViewHolder {
        public WzViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * What the RecyclerView really holds: the screen's adapter plus the empty row.
     */
    static class EmptyWrapperAdapter extends RecyclerView.Adapter<WzViewHolder> {
        final KKSimpleRecycleView recycleView;
        final KKRecycleAdapter inner;
        /**
         * Forwards the inner adapter's notifications to the wrapper. Most become a full refresh,
         * because the wrapper's count can differ from the inner count by the empty row.
         */
        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // If the list now holds exactly the inserted rows, it was empty before and the
                // empty row was showing. Example: size 3 after inserting 3 gives a full refresh.
                if (recycleView.datas.size() == itemCount) {
                    notifyDataSetChanged();
                } else {
                    notifyItemRangeInserted(positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        EmptyWrapperAdapter(KKSimpleRecycleView recycleView, KKRecycleAdapter inner) {
            this.recycleView = recycleView;
            this.inner = inner;
        }

        @Override
        public int getItemCount() {
            // While the empty row is shown it is the only row, whatever the inner adapter would
            // report.
            if (recycleView.showEmptyRow()) {
                return 1;
            }
            return inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (recycleView.showEmptyRow()) {
                return TYPE_EMPTY;
            }
            return inner.getItemViewType(position);
        }

        @NonNull
        @Override
        public WzViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_EMPTY) {
                return new WzViewHolder(recycleView.createEmptyView(parent));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull WzViewHolder holder, int position) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // On a staggered grid the empty row and the first headCount rows span every column.
            // Every other row is set back to false, because holders are reused.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(holder.getItemViewType() == TYPE_EMPTY || position < recycleView.headCount);
            }
            if (holder.getItemViewType() == TYPE_EMPTY) {
                // The empty row goes to initEmptyData and never reaches initData.
                inner.initEmptyData(position, TYPE_EMPTY, holder.itemView);
                return;
            }
            inner.onBindViewHolder(holder, position);
        }
    }
}
