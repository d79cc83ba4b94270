/*
 * Lets the user walk down the region tree from the assets, province then city then district, and
 * returns the names picked to the opening activity. loadData resets the choice and builds the
 * views once. showLevel redraws the list and the three tabs from chooseProvince and chooseCity,
 * which decide the level shown. choose, the two tappable tabs and onBackPressed move that state
 * down or up and call showLevel again. finishWith packs the names into a DiZhiChoose, sets
 * RESULT_OK and finishes the activity.
 */
package utils.kkutils.fragment.dizhi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import utils.kkutils.common.CommonTool;
import utils.kkutils.parent.KKParentFragment;

/**
 * Region picker: province, then city, then district. The choice goes back to the screen that
 * opened it (with goForResult) as a {@link DiZhiChoose}, read with {@link #getDiZhiByIntent}.
 * The picker is built in code; a subclass layout may give it a ViewGroup with the id
 * vg_dizhi_content to sit in, otherwise it is added at the end of the layout's root.
 */
public class KK_XuanZheShouHuoDiZhiFragment extends KKParentFragment {

    /**
     * Extra key under which finishWith stores the result; getDiZhiByIntent reads the same key, so
     * both must stay equal.
     */
    public static final String KEY_RESULT = "diZhiChoose";
    /**
     * Always written to address_country by finishWith, whatever was picked.
     */
    public static final String COUNTRY = "中国";

    /**
     * Root whose list holds the provinces; loadData never leaves it null, so showLevel can read it
     * without a check.
     */
    protected KK_DiZhi currKKDiZhi;
    /**
     * chooseCity is only set while chooseProvince is set: choose fills them in that order, and the
     * province tab and back clear the city with or before the province.
     */
    protected KK_DiZhi chooseProvince;
    protected KK_DiZhi chooseCity;

    /**
     * Built once by initPickerViews; being non-null is what stops a second loadData from building
     * and adding the picker again.
     */
    protected LinearLayout vg_dizhi_picker;
    protected TextView tv_dizhi_sheng;
    protected TextView tv_dizhi_shi;
    protected TextView tv_dizhi_qu;
    protected ListView lv_dizhi;
    /**
     * Copy of the shown level's list, so a list position is also an index here.
     */
    protected List<KK_DiZhi> showList = new ArrayList<>();

    /**
     * Serializable so it can travel as an Intent extra; a level not reached stays "" rather than
     * null.
     */
    public static class DiZhiChoose implements Serializable {
        public String address_country = "";
        public String address_province = "";
        public String address_city = "";
        public String address_area = "";

        public DiZhiChoose() {
        }
    }

    /**
     * The choice put in the result by the picker, or null when there is none.
     */
    public static DiZhiChoose getDiZhiByIntent(Intent data) {
        if (data == null) return null;
        return (DiZhiChoose) data.getSerializableExtra(KEY_RESULT);
    }

    @Override
    public int initContentViewId() {
        // 0 makes initContentView build the root in code; a subclass returning another id gets
        // null from initContentView.
        return 0;
    }

    @Override
    public View initContentView() {
        if (initContentViewId() != 0) return null;
        // Falls back to getContext when the fragment has no activity yet.
        Context context = getActivity() != null ? getActivity() : getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        return root;
    }

    @Override
    public void initData() {
        // Read from the assets on every initData; an unreadable file gives an empty root, so the
        // list is just empty.
        loadData(KK_DiZhi.loadFromAssets(parent.getContext()));
    }

    /**
     * Shows the region tree whose root lists the provinces.
     */
    public void loadData(KK_DiZhi root) {
        // Replacing a null root keeps showLevel free of null checks, and clearing both choices
        // starts a new tree at the provinces.
        currKKDiZhi = root == null ? new KK_DiZhi("") : root;
        chooseProvince = null;
        chooseCity = null;
        // The views must exist before showLevel, which fills lv_dizhi and the tabs.
        initPickerViews();
        showLevel();
    }

    protected void initPickerViews() {
        if (vg_dizhi_picker != null) return;
        Context context = parent.getContext();
        vg_dizhi_picker = new LinearLayout(context);
        vg_dizhi_picker.setOrientation(LinearLayout.VERTICAL);
        vg_dizhi_picker.setBackgroundColor(Color.WHITE);

        LinearLayout tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        int padding = CommonTool.dip2px(12);
        tabs.setPadding(padding, padding, padding, padding);
        tv_dizhi_sheng = newTab(context, tabs);
        tv_dizhi_shi = newTab(context, tabs);
        tv_dizhi_qu = newTab(context, tabs);
        vg_dizhi_picker.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // A 1px-high grey divider between the tabs and the list.
        vg_dizhi_picker.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        lv_dizhi = new ListView(context);
        // Height 0 with weight 1 lets the list take the height left under the tabs.
        vg_dizhi_picker.addView(lv_dizhi, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // Going back to the province tab drops both choices and shows the provinces again.
        tv_dizhi_sheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseProvince = null;
                chooseCity = null;
                showLevel();
            }
        });
        // Only acts once a province is chosen; it drops the city and shows that province's cities.
        // The district tab gets no listener, as it is always the level being chosen when visible.
        tv_dizhi_shi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseProvince == null) return;
                chooseCity = null;
                showLevel();
            }
        });
        lv_dizhi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Guards against a click arriving for a position that is no longer in showList.
                if (position >= 0 && position < showList.size()) {
                    choose(showList.get(position));
                }
            }
        });

        ViewGroup container = null;
        // The id is looked up by name because the layout may not define it; getIdentifier gives 0
        // then.
        int containerId = context.getResources().getIdentifier("vg_dizhi_content", "id", context.getPackageName());
        if (containerId != 0 && parent.findViewById(containerId) instanceof ViewGroup) {
            container = parent.findViewById(containerId);
        } else if (parent instanceof ViewGroup) {
            container = (ViewGroup) parent;
        }
        // With no container the picker is not shown, but its views still exist, so showLevel can
        // fill them.
        if (container == null) return;
        // In a vertical LinearLayout the picker takes the height left after the other children;
        // elsewhere it fills the container.
        if (container instanceof LinearLayout && ((LinearLayout) container).getOrientation() == LinearLayout.VERTICAL) {
            container.addView(vg_dizhi_picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        } else {
            container.addView(vg_dizhi_picker, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    TextView newTab(Context context, LinearLayout tabs) {
        TextView tv = new TextView(context);
        tv.setTextSize(15);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setSingleLine(true);
        int padding = CommonTool.dip2px(8);
        // 16dp of right padding (8 twice) separates one tab from the next.
        tv.setPadding(0, 0, padding * 2, 0);
        tabs.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    /**
     * Shows the regions of the level being chosen, and the path chosen so far.
     */
    protected void showLevel() {
        // The deepest choice decides the level: with a province chosen and no city, its cities are
        // shown; with neither, the provinces.
        KK_DiZhi level = chooseCity != null ? chooseCity : chooseProvince != null ? chooseProvince : currKKDiZhi;
        showList = level.list == null ? new ArrayList<KK_DiZhi>() : new ArrayList<>(level.list);
        List<String> names = new ArrayList<>();
        for (KK_DiZhi item : showList) {
            names.add(item == null ? "" : item.name);
        }
        lv_dizhi.setAdapter(new ArrayAdapter<>(lv_dizhi.getContext(), android.R.layout.simple_list_item_1, names));

        // Red marks the tab still to choose, dark gray the tabs already chosen.
        int red = Color.parseColor("#E64340");
        int dark = Color.parseColor("#333333");
        tv_dizhi_sheng.setText(chooseProvince == null ? "请选择" : chooseProvince.name);
        tv_dizhi_sheng.setTextColor(chooseProvince == null ? red : dark);
        // The city tab appears once a province is chosen, the district tab once a city is.
        tv_dizhi_shi.setVisibility(chooseProvince == null ? View.GONE : View.VISIBLE);
        tv_dizhi_shi.setText(chooseCity == null ? "请选择" : chooseCity.name);
        tv_dizhi_shi.setTextColor(chooseCity == null ? red : dark);
        tv_dizhi_qu.setVisibility(chooseCity == null ? View.GONE : View.VISIBLE);
        tv_dizhi_qu.setText("请选择");
        tv_dizhi_qu.setTextColor(red);
    }

    /**
     * A region was tapped: go one level down, or finish when it has nothing under it or is a
     * district.
     */
    public void choose(KK_DiZhi item) {
        if (item == null) return;
        // A region with nothing under it ends the choice at its own level.
        boolean last = item.list == null || item.list.isEmpty();
        if (chooseProvince == null) {
            chooseProvince = item;
            if (last) {
                // Example: a province with an empty list finishes at once with city and area left
                // "".
                finishWith(null);
                return;
            }
        } else if (chooseCity == null) {
            chooseCity = item;
            if (last) {
                finishWith(null);
                return;
            }
        } else {
            // At the third level every tap finishes, whether or not the district has regions under
            // it.
            finishWith(item);
            return;
        }
        showLevel();
    }

    /**
     * area is null when the choice ended at a province or city, giving address_area "".
     */
    protected void finishWith(KK_DiZhi area) {
        DiZhiChoose choose = new DiZhiChoose();
        choose.address_country = COUNTRY;
        choose.address_province = chooseProvince == null ? "" : chooseProvince.name;
        choose.address_city = chooseCity == null ? "" : chooseCity.name;
        choose.address_area = area == null ? "" : area.name;
        Activity activity = getActivity();
        // Without an attached activity nothing is returned and the picker stays open.
        if (activity == null) return;
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, choose);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Back goes up one level before it leaves the picker.
     */
    @Override
    public boolean onBackPressed() {
        // Each back press undoes one choice: city first, then province, and only then leaves the
        // picker.
        if (chooseCity != null) {
            chooseCity = null;
            showLevel();
            return true;
        }
        if (chooseProvince != null) {
            chooseProvince = null;
            showLevel();
            return true;
        }
        return super.onBackPressed();
    }
}
