/*
 * Shows a category's goods: a title bar with a cart button, a horizontal row of sub-category tabs
 * and an embedded ShangPinListFragment that lists the goods. initData takes the category from a
 * serial argument, looked up through Data_category_categorys, or from a serialized categoryBean
 * argument. initViews then prepends an "全部" tab, wires the title and list fragment, and builds the
 * tabs. The list fragment's dataSearchBean is the shared state: initTitle seeds serial and sub,
 * and each checked tab writes its serial into sub and refreshes the list.
 */
package tjy.meijipin.shangpin.list;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import common.ThemesBean;

import java.util.ArrayList;

import tjy.meijipin.fenlei.Data_category_categorys;
import tjy.meijipin.gouwuche.GouWuCheFragment;
import tjy.zhugechao.R;

import dortaro.common.Link;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.parent.KKParentFragment;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.CommonButtonTool;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.StatusBarTool;

public class ShangPinFenLei_1_Fragment extends ParentFragment {

    /**
     * Data_shangpin_list sends any serial that contains this text to the goods/list endpoint.
     */
    public static final String serial_pifa = "pifa&queryType=2";

    public KKSimpleRecycleView recycler_view_fenlei_tab;

    public ShangPinListFragment fragment;

    public Data_category_categorys.DataBean.CategoryBean categoryBean;
    public String serial;

    @Override
    public int initContentViewId() {
        return R.layout.shangpin_fenlei_1;
    }

    @Override
    public void initData() {
        StatusBarTool
                .setStatusBarColor(getActivity(), getResources().getColor(R.color.index_hongse), false,
                        false);

        // With no serial argument the default gives an empty serial, so the categoryBean branch
        // runs.
        serial = "" + getArgument("serial", "");

        if (StringTool.notEmpty(serial)) {
            // A serial argument takes priority; if the lookup finds nothing the null check below
            // skips building any views.
            categoryBean = Data_category_categorys.getCategoryBean(serial);
        } else {
            categoryBean = (Data_category_categorys.DataBean.CategoryBean) getArgument("categoryBean",
                    new Data_category_categorys.DataBean.CategoryBean());
            serial = categoryBean.serial;
        }

        if (categoryBean != null) {
            // A non-empty name parameter parsed from the serial replaces the category's name
            // before it becomes the title.
            String name = Link.TargetLink.getParams(serial).get("name") + "";
            if (StringTool.notEmpty(name)) {
                categoryBean.name = name;
            }

            initViews();
        }

    }

    public void initViews() {
        // 有子分类时在最前面加一个"全部"
        if (CollectionsTool.NotEmptyList(categoryBean.children)) {
            // The "全部" entry has an empty serial, so checking the first child keeps a second "全部"
            // from being added if initViews runs again on the same bean; choosing it sets sub to
            // an empty string.
            if (StringTool.notEmpty(categoryBean.children.get(0).serial)) {
                Data_category_categorys.DataBean.CategoryBean c = new Data_category_categorys.DataBean.CategoryBean();
                c.name = "全部";
                c.serial = "";
                categoryBean.children.add(0, c);
            }
        }
        // initTitle must run before initTab, because the tab listeners write into
        // fragment.dataSearchBean.
        fragment = initTitle();
        titleTool.hideLine();
        initTab();
    }

    /**
     * 二级tab
     */
    public void initTab() {
        final CommonButtonTool commonButtonTool = new CommonButtonTool();
        // The first tab is checked only on its first bind, so later rebinds keep the user's choice.
        final boolean[] firstTabChecked = {false};

        // Without sub-categories the tab row is hidden.
        if (CollectionsTool.isEmptyList(categoryBean.children)) {
            recycler_view_fenlei_tab.setVisibility(View.GONE);
        } else {
            recycler_view_fenlei_tab.setVisibility(View.VISIBLE);
        }
        recycler_view_fenlei_tab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycler_view_fenlei_tab.setData(categoryBean.children, R.layout.shangpin_fenlei_1_tab_item,
                new KKSimpleRecycleView.KKRecycleAdapter() {
                    @Override
                    public void initData(int position, int subPosition, View convertView) {
                        super.initData(position, subPosition, convertView);
                        final CompoundButton rb_fenlei_tab = (CompoundButton) convertView
                                .findViewById(R.id.rb_fenlei_tab);
                        // Every bound button joins one CommonButtonTool group, and the
                        // checked-change listener is set on that group.
                        commonButtonTool.add(rb_fenlei_tab);
                        if (0 == position && !firstTabChecked[0]) {
                            firstTabChecked[0] = true;
                            commonButtonTool.setChecked(rb_fenlei_tab);
                        }

                        Data_category_categorys.DataBean.CategoryBean c = categoryBean.children.get(position);

                        ShangPinFenLei_1_Fragment.this.setTextView(rb_fenlei_tab, c.name);
                        // The serial is stored as the tag so the listener can read it back from
                        // the button.
                        rb_fenlei_tab.setTag(c.serial);
                        commonButtonTool
                                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton v, boolean isChecked) {

                                        if (isChecked) {

                                            // Only the newly checked tab acts: its serial becomes
                                            // sub and the list reloads.
                                            fragment.dataSearchBean.sub = "" + v.getTag();
                                            fragment.refresh();
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Takes the list fragment from the layout through ShangPinFenLei_2_Fragment.initTitle. It then
     * seeds the search with the category serial and the first child's serial, matching the tab
     * that initTab checks first.
     */
    public ShangPinListFragment initTitle() {
        ShangPinListFragment f = ShangPinFenLei_2_Fragment
                .initTitle(this, titleTool, categoryBean.name);
        f.dataSearchBean.serial = categoryBean.serial;
        if (CollectionsTool.NotEmptyList(categoryBean.children)) {
            f.dataSearchBean.sub = categoryBean.children.get(0).serial;
        }

        // Replaces the cart button set by the shared initTitle with this page's own icon.
        titleTool.setTitleRight(R.drawable.search_icon_cart, new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                GouWuCheFragment.byData().go();
            }
        });

        f.setSortBarYuanJiao();
        // The first page loads here with the seeded serial and sub.
        f.refresh();

        return f;
    }

    /**
     * Passes only a serial; initData looks the category up from it.
     */
    public static ParentFragment byData(String serial) {
        Bundle b = new Bundle();
        b.putString("serial", serial);

        ParentFragment p = new ShangPinFenLei_1_Fragment();
        p.setArguments(b);

        return p;
    }

    /**
     * Passes the whole category; initData takes the serial from the bean.
     */
    public static ParentFragment byData(Data_category_categorys.DataBean.CategoryBean categoryBean) {
        Bundle b = new Bundle();
        b.putSerializable("categoryBean", categoryBean);

        ParentFragment p = new ShangPinFenLei_1_Fragment();
        p.setArguments(b);

        return p;
    }

    /**
     * A brand page is a category with the brand's name and serial and no children, so the tab row
     * stays hidden.
     */
    public static ParentFragment byDataPinPai(Data_category_categorys.DataBean.CategoryBean.RecommendBrandsBean c) {
        Data_category_categorys.DataBean.CategoryBean categoryBean = new Data_category_categorys.DataBean.CategoryBean();
        categoryBean.name = c.name;
        categoryBean.serial = c.serial;
        categoryBean.children = new ArrayList<>();

        return byData(categoryBean);
    }

    /**
     * Builds a category for a theme. Its serial contains "theme", so the list loads from the
     * themepage endpoint. Each sub-theme becomes a tab that keeps the parent's themeType but has
     * its own themeId. Example: type 3, id 7 and sub-theme id 9 give the serial
     * "&themeType=3&themeId=7" and a tab with "&themeType=3&themeId=9". initViews then prepends
     * "全部", whose empty sub leaves the parent serial in use.
     */
    public static KKParentFragment byData(ThemesBean themesBean) {
        Data_category_categorys.DataBean.CategoryBean categoryBean = new Data_category_categorys.DataBean.CategoryBean();
        categoryBean.name = themesBean.name;

        String serial = "&themeType=" + themesBean.type;
        categoryBean.serial = serial + "&themeId=" + themesBean.id;

        categoryBean.children = new ArrayList<>();

        if (CollectionsTool.NotEmptyList(themesBean.subThemes)) {
            for (ThemesBean t : themesBean.subThemes) {
                Data_category_categorys.DataBean.CategoryBean c = new Data_category_categorys.DataBean.CategoryBean();
                c.name = t.name;
                // Starts from the themeType prefix rather than the parent's full serial, so the
                // parent's themeId is not repeated.
                c.serial = serial;
                c.serial += "&themeId=" + t.id;

                categoryBean.children.add(c);
            }

        }

        KKParentFragment f = ShangPinFenLei_1_Fragment.byData(categoryBean);

        return f;
    }
}
