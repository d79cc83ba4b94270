/*
 * Styles a SlidingTabLayout and connects it to a ViewPager of fragments. init applies the look
 * from every constructor. initViewPager installs a FragmentPagerAdapter built from the given lists
 * and then binds the tabs to the pager, which supplies the tab titles.
 */
package utils.kkutils.ui.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sliding tabs over a ViewPager of fragments.
 */
public class KTabLayout extends SlidingTabLayout {
    public KTabLayout(Context context) {
        super(context);
        init();
    }

    public KTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The default style; subclasses replace it.
     */
    public void init() {
        // Runs inside the superclass constructors' callers, so an override executes before the
        // subclass's own field initialisers have run.
        setTextsize(14);
        setTabSpaceEqual(true);
        setTextSelectColor(Color.parseColor("#E2231A"));
        setTextUnselectColor(Color.parseColor("#333333"));
        setIndicatorColor(Color.parseColor("#E2231A"));
        setIndicatorHeight(2);
    }

    public void initViewPager(FragmentManager fragmentManager, ViewPager viewPager, final List<? extends Fragment> fragments, final List<String> titles) {
        // With this behaviour the adapter reports visibility through setUserVisibleHint on each
        // fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the caller's instances straight from the list; the list is read live, so
                // its size and order must not change while the pager uses it.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Missing titles become empty tab labels; for example, three fragments and two
                // titles leave the third tab blank.
                return titles != null && position < titles.size() ? titles.get(position) : "";
            }
        });
        // The adapter is set first because the tabs take their count and titles from it.
        setViewPager(viewPager);
    }

    public void initViewPager(FragmentManager fragmentManager, ViewPager viewPager, List<? extends Fragment> fragments, String... titles) {
        // A null varargs array is turned into an empty list, so every tab gets an empty title.
        initViewPager(fragmentManager, viewPager, fragments, titles == null ? new ArrayList<String>() : Arrays.asList(titles));
    }
}
