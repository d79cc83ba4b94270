/*
 * Keeps a list of picked media paths and shows them as a wrapping row of item views, with one
 * extra "add" item while the list is below maxSize. addToParent stores the item layout, the limit
 * and the binder, then attaches the fragment. onCreateView builds the FlowLayout, and initListView
 * rebuilds every item from datas whenever the list changes. The default binder wires the "add"
 * item to showChooseDialog and each delete view to removePhoto, and both of those rebuild the row.
 * Other code reads the paths back through getSelectPhotos on the same fragment manager.
 */
package utils.kkutils.ui.takephoto;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import utils.kkutils.ImgTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.parent.KKViewOnclickListener;

/**
 * The picked photos (or videos) of a form, shown as a row of item views that wraps, followed by
 * an "add" item while fewer than maxSize are chosen. It sits in a container of the screen and is
 * read back with {@link #getSelectPhotos(FragmentManager)}.
 */
public class TakePhotoFragment extends Fragment {

    /**
     * Upper bound on datas, overwritten by addToParent; once datas reaches it, no "add" item is
     * built.
     */
    public int maxSize = 9;
    /**
     * Chosen paths in display order; binder positions index into it, and it is recreated empty
     * wherever it is found null.
     */
    public List<String> datas = new ArrayList<>();
    /**
     * Layout inflated for every item, photo or "add"; while it is 0, initListView leaves the
     * container empty.
     */
    protected int itemLayoutId;
    protected OnAddPhotoInitDataListener onAddPhotoInitDataListener;
    /**
     * Stays null until onCreateView, so changes made before then only update datas.
     */
    protected FlowLayout vg_photos;

    /**
     * Binds one item view. path is null for the "add" item.
     */
    public interface OnAddPhotoInitDataListener {
        /**
         * For the "add" item, position equals datas.size().
         */
        void initData(TakePhotoFragment fragment, View itemView, int position, String path);
    }

    /**
     * Item binding by view ids: the image view shows the photo (or the "add" drawable), the delete
     * view removes its photo, and the "add" item opens the picker.
     */
    public static class OnAddPhotoInitDataListenerImpDefault implements OnAddPhotoInitDataListener {
        public int imgViewId;
        public int deleteViewId;
        public int addDrawable;
        public int placeholderDrawable;

        public OnAddPhotoInitDataListenerImpDefault(int imgViewId, int deleteViewId, int addDrawable, int placeholderDrawable) {
            this.imgViewId = imgViewId;
            this.deleteViewId = deleteViewId;
            this.addDrawable = addDrawable;
            this.placeholderDrawable = placeholderDrawable;
        }

        @Override
        public void initData(final TakePhotoFragment fragment, View itemView, final int position, final String path) {
            // Either lookup may return null when the layout lacks that id, so each use below
            // checks first.
            ImageView imageView = itemView.findViewById(imgViewId);
            View delete = itemView.findViewById(deleteViewId);
            if (path == null) {
                if (imageView != null) imageView.setImageResource(addDrawable);
                if (delete != null) delete.setVisibility(View.GONE);
                itemView.setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View v) {
                        fragment.showChooseDialog();
                    }
                });
            } else {
                if (imageView != null) {
                    // The placeholder shows until ImgTool.loadImage sets the picture; 0 skips it.
                    if (placeholderDrawable != 0) imageView.setImageResource(placeholderDrawable);
                    ImgTool.loadImage(path, imageView);
                }
                if (delete != null) {
                    delete.setVisibility(View.VISIBLE);
                    delete.setOnClickListener(new KKViewOnclickListener() {
                        @Override
                        public void onClickKK(View v) {
                            // Removes by value: List.remove(Object) drops the first equal path, so
                            // with duplicates the earliest copy goes.
                            fragment.removePhoto(path);
                        }
                    });
                }
                // Photo items do nothing on a plain tap; only their delete view acts.
                itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * Puts this picker into the container containerId of the screen whose manager is given.
     */
    public void addToParent(FragmentManager manager, int containerId, int itemLayoutId, int maxSize, OnAddPhotoInitDataListener listener) {
        // These fields must be set before the transaction, because onCreateView calls
        // initListView, which reads them.
        this.itemLayoutId = itemLayoutId;
        this.maxSize = maxSize;
        this.onAddPhotoInitDataListener = listener;
        // commitAllowingStateLoss does not throw after the screen's state is saved, but the added
        // fragment may then be missing after a restore.
        manager.beginTransaction().add(containerId, this).commitAllowingStateLoss();
    }

    /**
     * The files chosen in the picker that was added to this manager (empty when there is none).
     */
    public static ArrayList<String> getSelectPhotos(FragmentManager manager) {
        ArrayList<String> result = new ArrayList<>();
        // A null manager yields an empty list rather than an exception.
        if (manager == null) return result;
        TakePhotoFragment found = null;
        // If several pickers share the manager, the last one in getFragments order wins.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof TakePhotoFragment) {
                found = (TakePhotoFragment) fragment;
            }
        }
        if (found != null && found.datas != null) {
            // Returns a copy, so callers can change the result without touching the picker.
            result.addAll(found.datas);
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code rather than from XML; its width follows the parent and its height wraps
        // the rows.
        vg_photos = new FlowLayout(inflater.getContext());
        vg_photos.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initListView();
        return vg_photos;
    }

    /**
     * Opens the picker for images; what is picked is added to the chosen ones.
     */
    public void showChooseDialog() {
        // Example: maxSize 9 with 7 chosen gives left = 2, so the picker is asked for at most 2;
        // at 0 or less it never opens.
        int left = maxSize - (datas == null ? 0 : datas.size());
        if (left <= 0) return;
        TakeMediaTool.pick(this, TakeMediaTool.PickType.image, left, false, datas, new TakeMediaTool.OnImageChooseListener() {
            @Override
            public void onImageChoose(List<String> localPaths) {
                if (datas == null) datas = new ArrayList<>();
                for (String path : localPaths) {
                    // Caps the list again in case the picker returns more than left; extra paths
                    // are dropped.
                    if (datas.size() < maxSize) datas.add(path);
                }
                initListView();
            }
        });
    }

    public void removePhoto(String path) {
        if (datas != null) datas.remove(path);
        initListView();
    }

    /**
     * Rebuilds the item views from datas.
     */
    public void initListView() {
        if (vg_photos == null) return;
        vg_photos.removeAllViews();
        // Views are cleared first, so a missing layout still leaves an empty row rather than stale
        // items.
        if (itemLayoutId == 0) return;
        if (datas == null) datas = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(vg_photos.getContext());
        try {
            for (int i = 0; i < datas.size(); i++) {
                View item = inflater.inflate(itemLayoutId, vg_photos, false);
                vg_photos.addView(item);
                if (onAddPhotoInitDataListener != null) {
                    onAddPhotoInitDataListener.initData(this, item, i, datas.get(i));
                }
            }
            // Example: at 9 of 9 no "add" item is built; at 8 of 9 it is built with position 8.
            if (datas.size() < maxSize) {
                View add = inflater.inflate(itemLayoutId, vg_photos, false);
                vg_photos.addView(add);
                if (onAddPhotoInitDataListener != null) {
                    onAddPhotoInitDataListener.initData(this, add, datas.size(), null);
                }
            }
        } catch (Exception e) {
            // An inflate or binder failure is logged, and the items built up to that point stay
            // shown.
            LogTool.ex(e);
        }
    }

    /**
     * Lays its children out left to right and wraps to a new row when one is full.
     */
    public static class FlowLayout extends ViewGroup {

        public FlowLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            // With an UNSPECIFIED width the limit is Integer.MAX_VALUE, so all children fit on one
            // row.
            int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                    : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    // Children must be measured before placeRows reads their measured sizes.
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                }
            }
            // This measure pass only sizes the rows; layout happens later with the same walk.
            int[] size = placeRows(maxWidth, false);
            // resolveSize clamps the content size to what the parent allows.
            int width = resolveSize(size[0] + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
            int height = resolveSize(size[1] + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // The same walk runs against the final width, so rows break where measuring broke
            // them.
            placeRows(r - l - getPaddingLeft() - getPaddingRight(), true);
        }

        /**
         * Walks the measured children in rows of at most maxWidth, laying each out when layout is set; returns the
         * width the rows use and their height.
         */
        int[] placeRows(int maxWidth, boolean layout) {
            int x = 0, y = 0, rowHeight = 0, usedWidth = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) continue;
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                // The x > 0 test gives an over-wide child its own row instead of an empty one.
                // Example: maxWidth 300 with items 100 wide: they sit at x = 0, 100 and 200, and
                // the fourth wraps because 300 + 100 > 300.
                if (x > 0 && x + w > maxWidth) {
                    x = 0;
                    y += rowHeight;
                    rowHeight = 0;
                }
                if (layout) {
                    int left = getPaddingLeft() + x + lp.leftMargin;
                    int top = getPaddingTop() + y + lp.topMargin;
                    child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                }
                x += w;
                usedWidth = Math.max(usedWidth, x);
                rowHeight = Math.max(rowHeight, h);
            }
            // The width of the widest row, and the summed height of all rows.
            return new int[]{usedWidth, y + rowHeight};
        }

        @Override
        protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
            // placeRows casts each child's params to MarginLayoutParams, so these overrides keep
            // that cast valid.
            return p instanceof MarginLayoutParams;
        }

        @Override
        public ViewGroup.LayoutParams generateLayoutParams(android.util.AttributeSet attrs) {
            return new MarginLayoutParams(getContext(), attrs);
        }

        @Override
        protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
            return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
        }

        @Override
        protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
            return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
