/*
 * Styles a CommonTabLayout as a row of plain text tabs with no pager attached. init applies the
 * default look from each constructor, and setTabData turns a list of titles into tab entities with
 * no icons and optionally fixes each tab's width before handing the entities to the base layout.
 */
package utils.kkutils.ui.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * Text tabs without a ViewPager.
 */
public class KTabNormalLayout extends CommonTabLayout {
    public KTabNormalLayout(Context context) {
        super(context);
        init();
    }

    public KTabNormalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KTabNormalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The default style.
     */
    public void init() {
        // Icons are hidden because the entities built below report 0 for both icon resources.
        setIconVisible(false);
        setTextsize(14);
        setTextSelectColor(Color.parseColor("#E2231A"));
        setTextUnselectColor(Color.parseColor("#333333"));
        setIndicatorColor(Color.parseColor("#E2231A"));
        setIndicatorHeight(2);
    }

    /**
     * One text tab per title; tabWidthDp > 0 fixes each tab's width, 0 leaves the width to the style.
     */
    public void setTabData(int tabWidthDp, String... titles) {
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        if (titles != null) {
            for (final String title : titles) {
                // Each entity captures its own title from the loop; the icon ids are 0, to match
                // the hidden icons.
                list.add(new CustomTabEntity() {
                    @Override
                    public String getTabTitle() {
                        return title;
                    }

                    @Override
                    public int getTabSelectedIcon() {
                        return 0;
                    }

                    @Override
                    public int getTabUnselectedIcon() {
                        return 0;
                    }
                });
            }
        }
        // A fixed width switches off equal spacing; for example, setTabData(80, "A", "B") gives
        // two tabs 80 wide, while 0 or a negative width keeps whatever spacing and width were set
        // before.
        if (tabWidthDp > 0) {
            setTabSpaceEqual(false);
            setTabWidth(tabWidthDp);
        }
        setTabData(list);
    }
}
