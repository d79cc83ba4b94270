/*
 * Shows a list of image paths full screen, one page each, starting at a chosen index.
 * initContentView builds the views in code: a black FrameLayout holding a full-size ViewPager and
 * a label near the bottom. initData then reads the list and index from the arguments and sets an
 * adapter that makes a zoomable PinchImageView for each page. It also keeps the label in step with
 * the selected page, and it uses viewPager and tv_index, so the views must exist before it runs.
 * go stores a copy of the paths and the index as arguments before handing over to the inherited
 * go().
 */
package utils.kkutils.ui.bigimage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import utils.kkutils.ImgTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.parent.KKParentFragment;

/**
 * Full-screen image viewer: the images of the argument "stringArrayList" in a pager, starting at
 * "currentIndex", each one zoomable; the label shows "n/total", and a tap closes the viewer.
 */
public class KKBigImgListFragment extends KKParentFragment {

    public static final String KEY_LIST = "stringArrayList";
    public static final String KEY_INDEX = "currentIndex";

    protected ViewPager viewPager;
    protected TextView tv_index;
    protected List<String> imgs = new ArrayList<>();

    @Override
    public int initContentViewId() {
        return 0;
    }

    @Override
    public View initContentView() {
        Context context = getActivity() != null ? getActivity() : getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(context);
        // A view saves its state, such as the pager's current page, only when it has an id.
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv_index = new TextView(context);
        tv_index.setTextColor(Color.WHITE);
        tv_index.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = CommonTool.dip2px(30);
        root.addView(tv_index, lp);
        return root;
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        // A new list is made on every call, so running initData again replaces the images rather
        // than appending to them.
        imgs = new ArrayList<>();
        int index = 0;
        if (args != null) {
            ArrayList<String> list = args.getStringArrayList(KEY_LIST);
            if (list != null) imgs.addAll(list);
            index = args.getInt(KEY_INDEX, 0);
        }
        // An out-of-range start falls back to the first page: index 5 with 3 images becomes 0, and
        // so does any index with an empty list.
        if (index < 0 || index >= imgs.size()) index = 0;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PinchImageView imageView = new PinchImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImgTool.loadImage(imgs.get(position), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The image view reports a click only on a confirmed single tap, so a
                        // double tap zooms without closing the viewer.
                        close();
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        viewPager.setCurrentItem(index, false);
        // The label is set directly, since opening on the already-current page 0 fires no
        // page-selected call.
        showIndex(index);
    }

    protected void showIndex(int position) {
        // One image or none leaves the label empty; position 2 of 5 shows 3/5.
        tv_index.setText(imgs.size() > 1 ? (position + 1) + "/" + imgs.size() : "");
    }

    protected void close() {
        Activity activity = getActivity();
        if (activity != null) activity.finish();
    }

    /**
     * Opens the viewer on the images, starting at index.
     */
    public void go(int index, List<String> paths) {
        Bundle bundle = new Bundle();
        // A copy is stored, so later changes to the caller's list don't reach the viewer, and null
        // becomes an empty list. The index isn't checked here; initData clamps it.
        bundle.putStringArrayList(KEY_LIST, paths == null ? new ArrayList<String>() : new ArrayList<>(paths));
        bundle.putInt(KEY_INDEX, index);
        setArguments(bundle);
        go();
    }
}
