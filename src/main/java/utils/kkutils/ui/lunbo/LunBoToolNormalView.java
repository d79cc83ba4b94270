/*
 * Runs a fixed, non-looping pager. initAds inflates one dot per page, installs an adapter that
 * asks getView for each page, and replaces the pager's page-change listeners with one that checks
 * the dot matching the selected page. It starts on page 0 and sets the dots for it directly.
 */
package utils.kkutils.ui.lunbo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A plain (not looping) pager of pageCount pages with indicator dots.
 */
public class LunBoToolNormalView {
    public interface LunBoGetView {
        /**
         * The page view; the tool adds it to the pager.
         */
        View getView(int position);
    }

    public static void initAds(final ViewPager viewPager, final ViewGroup dots, int dotLayoutId, final int dotCompoundButtonId, final int pageCount, final LunBoGetView getView) {
        if (viewPager == null) {
            return;
        }
        if (dots != null) {
            dots.removeAllViews();
            // A single page gets no dots; each dot layout is inflated without attaching and then
            // added, so child i is page i's dot.
            if (pageCount > 1) {
                LayoutInflater inflater = LayoutInflater.from(dots.getContext());
                for (int i = 0; i < pageCount; i++) {
                    dots.addView(inflater.inflate(dotLayoutId, dots, false));
                }
            }
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A negative pageCount yields an empty pager.
                return Math.max(0, pageCount);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // getView runs again whenever a page is re-created, so it may return a cached
                // view; that view is detached from any other parent first, since a view can have
                // only one.
                View view = getView.getView(position);
                if (view.getParent() instanceof ViewGroup && view.getParent() != container) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // A view already in this container is not added a second time.
                if (view.getParent() == null) {
                    container.addView(view);
                }
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        final ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (dots == null) {
                    return;
                }
                for (int i = 0; i < dots.getChildCount(); i++) {
                    View dot = dots.getChildAt(i).findViewById(dotCompoundButtonId);
                    if (dot instanceof CompoundButton) {
                        ((CompoundButton) dot).setChecked(i == position);
                    }
                }
            }
        };
        // Removes every page-change listener on the pager, including any added elsewhere such as a
        // LunBoTool carousel's, so repeated calls don't stack listeners.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(listener);
        viewPager.setCurrentItem(0, false);
        // Called directly so the dots match page 0 without relying on a selection event.
        listener.onPageSelected(0);
    }
}
