/*
 * Builds a horizontally scrolling row of text-only radio buttons, one per TabBean, inside a single
 * LinearLayout. setTabsList rebuilds the row and a fresh CommonButtonTool each time it is called,
 * then attaches one shared change listener. That listener maps a button back to its bean by index,
 * mirrors the checked state into the bean, centres the checked tab and notifies the OnTabChecked
 * callback. The tabs list and the tool's button list stay index-aligned because both are filled in
 * the same loop.
 */
package utils.kkutils.ui.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import utils.kkutils.ui.CommonButtonTool;

/**
 * A scrollable row of single-choice text tabs.
 */
public class KKTabLayoutMy extends HorizontalScrollView {
    public interface OnTabChecked {
        void onTabChecked(List<TabBean> list, int position, TabBean data, CompoundButton buttonView);
    }

    public static class TabBean {
        public String title;
        public Object data;
        /**
         * Pre-selects this tab.
         */
        public boolean isChecked;

        public TabBean(String title) {
            this.title = title;
        }

        public TabBean(String title, Object data) {
            this.title = title;
            this.data = data;
        }
    }

    LinearLayout container;
    OnTabChecked onTabChecked;
    CommonButtonTool buttonTool = new CommonButtonTool();
    List<TabBean> tabs = new ArrayList<>();

    public KKTabLayoutMy(Context context) {
        super(context);
        init();
    }

    public KKTabLayoutMy(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KKTabLayoutMy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor, so the inner container exists before any setTabsList call;
     * every tab button is added to it rather than to the scroll view.
     */
    void init() {
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnTabChecked(OnTabChecked onTabChecked) {
        this.onTabChecked = onTabChecked;
    }

    public void setTabsList(TabBean... tabs) {
        // A null varargs array gives an empty row; the array is copied into an ArrayList so the
        // list overload gets a mutable list.
        setTabsList(tabs == null ? new ArrayList<TabBean>() : new ArrayList<>(Arrays.asList(tabs)));
    }

    /**
     * Shows the tabs. A pre-selected tab (isChecked) is checked quietly; with none, the first tab is
     * checked and reported to the listener.
     */
    public void setTabsList(final List<TabBean> tabs) {
        // The caller's list is kept by reference, not copied, so changes to it or to its beans are
        // seen by the listener's index lookups.
        this.tabs = tabs == null ? new ArrayList<TabBean>() : tabs;
        // The old tool is destroyed before it is replaced, so buttons from an earlier call no
        // longer share the old tool.
        buttonTool.destory();
        buttonTool = new CommonButtonTool();
        container.removeAllViews();
        // Padding is given in dp; for example, at density 3 the 12 dp side padding becomes 36 px.
        float d = getResources().getDisplayMetrics().density;
        int checkedIndex = -1;
        for (int i = 0; i < this.tabs.size(); i++) {
            TabBean tab = this.tabs.get(i);
            RadioButton button = new RadioButton(getContext());
            // Removing the radio circle and background leaves only the text, whose colour comes
            // from the state list below.
            button.setButtonDrawable(null);
            button.setBackground(null);
            button.setText(tab.title);
            button.setTextSize(15);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                    new int[]{Color.parseColor("#E2231A"), Color.parseColor("#333333")}));
            button.setPadding((int) (12 * d), 0, (int) (12 * d), 0);
            container.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            buttonTool.add(button);
            // Only the first bean flagged isChecked gets a checked button; later flagged beans
            // keep their flag but their buttons stay unchecked. The check happens before the
            // tool's listener is attached, so it is not reported through that listener.
            if (tab.isChecked && checkedIndex < 0) {
                checkedIndex = i;
                button.setChecked(true);
            }
        }
        // Registered after the loop, so only changes made from here on, by the user or by the
        // default check below, reach the callback.
        buttonTool.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The button's position in the tool's list equals the bean's index, because both
                // lists were filled in the same order.
                int position = buttonTool.getAllButtons().indexOf(buttonView);
                // Guards against the caller's list having shrunk since the buttons were built.
                if (position < 0 || position >= KKTabLayoutMy.this.tabs.size()) {
                    return;
                }
                TabBean tab = KKTabLayoutMy.this.tabs.get(position);
                // Unchecks are written back too, so the beans always mirror the current selection;
                // only checks scroll and notify.
                tab.isChecked = isChecked;
                if (isChecked) {
                    scrollToTab(buttonView);
                    if (onTabChecked != null) {
                        onTabChecked.onTabChecked(KKTabLayoutMy.this.tabs, position, tab, buttonView);
                    }
                }
            }
        });
        // With no pre-selected tab, the first tab is checked here, after the listener exists, so
        // this default choice is reported to the callback.
        if (checkedIndex < 0 && !this.tabs.isEmpty()) {
            buttonTool.setChecked(buttonTool.getAllButtons().get(0));
        }
    }

    void scrollToTab(final CompoundButton button) {
        // Posted so the measurement runs after layout; a freshly added button still has no left
        // position or width.
        post(new Runnable() {
            @Override
            public void run() {
                // Centres the tab in the visible width; for example, a tab at left 500 with width
                // 100 in a 360-wide view scrolls to 500 − (360 − 100) / 2 = 370, and it is clamped
                // at 0 near the start.
                smoothScrollTo(Math.max(0, button.getLeft() - (getWidth() - button.getWidth()) / 2), 0);
            }
        });
    }
}
