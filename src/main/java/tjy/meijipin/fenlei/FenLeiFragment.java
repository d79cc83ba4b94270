/*
 * Shows the category tree in two panes. initData first fills the left list from the tree that
 * Data_category_categorys already holds, then reloads the tree and rebuilds from it on an OK
 * reply. initLeft binds one checkable item per first-level category into a CommonButtonTool and
 * then calls initRight. initRight fills the right pane for the category at checkedIndex: a
 * three-column grid of its children and a three-column grid of its recommended brands.
 * checkedIndex is the state the two panes share: a check on the left updates it, and initRight is
 * then rebuilt.
 */
package tjy.meijipin.fenlei;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.shangpin.list.ShangPinFenLei_1_Fragment;
import tjy.meijipin.shangpin.list.ShangPinFenLei_2_Fragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.CommonButtonTool;
import utils.kkutils.ui.KKSimpleRecycleView;

/**
 * All categories: first-level categories on the left; the checked one's sub-categories and
 * brands on the right.
 */
public class FenLeiFragment extends ParentFragment {

    KKSimpleRecycleView recycler_view_fenlei_left;
    KKSimpleRecycleView recycler_view_fenlei_right;
    KKSimpleRecycleView recycler_view_fenlei_pinpai;
    View tv_fenlei_quanbu;
    View vg_fenlei_pinpai;

    /**
     * Replaced by each call to getAllCategory, which returns an empty list rather than null, so
     * the size and isEmpty checks below never meet null.
     */
    List<Data_category_categorys.DataBean.CategoryBean> allCategory = new ArrayList<>();
    /**
     * Position in allCategory of the checked left item. It is kept across a reload and reset in
     * initLeft when it no longer fits.
     */
    int checkedIndex = 0;

    @Override
    public int initContentViewId() {
        return R.layout.fenlei_quanbu;
    }

    @Override
    public void initData() {
        titleTool.setTitle("全部分类");
        // The tree loaded earlier shows at once; the load brings it up to date.
        allCategory = Data_category_categorys.getAllCategory();
        initLeft();
        Data_category_categorys.load(new HttpUiCallBack<Data_category_categorys>() {
            @Override
            public void onSuccess(Data_category_categorys data) {
                if (data.isDataOkAndToast()) {
                    allCategory = Data_category_categorys.getAllCategory();
                    initLeft();
                }
            }
        });
    }

    public void initLeft() {
        // A reload can bring fewer categories. For example, with checkedIndex 4 and three
        // categories it falls back to 0, which keeps allCategory.get(checkedIndex) in initRight in
        // range. With an empty list it also becomes 0, and initRight returns before reading it.
        if (checkedIndex >= allCategory.size()) {
            checkedIndex = 0;
        }
        // A new group is made for each rebuild, and every left item bound by this adapter is added
        // to it.
        final CommonButtonTool commonButtonTool = new CommonButtonTool();
        recycler_view_fenlei_left.setData(allCategory, R.layout.fenlei_quanbu_left_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(final int position, int viewType, View itemView) {
                super.initData(position, viewType, itemView);
                CompoundButton rb_fenlei_left = itemView.findViewById(R.id.rb_fenlei_left);
                setTextView(rb_fenlei_left, allCategory.get(position).name);
                // The tag carries the position so the one listener on the group can tell which
                // item was checked.
                rb_fenlei_left.setTag(position);
                commonButtonTool.add(rb_fenlei_left);
                // Only the item at checkedIndex is checked while binding, so after a reload the
                // same position stays selected.
                if (position == checkedIndex) {
                    commonButtonTool.setChecked(rb_fenlei_left);
                }
                // The listener is set again on the group for each bound item. Only events with
                // isChecked true move checkedIndex and rebuild the right pane, so the matching
                // uncheck of the old item does nothing.
                commonButtonTool.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            checkedIndex = (int) buttonView.getTag();
                            initRight();
                        }
                    }
                });
            }
        });
        // Fills the right pane at once for the current checkedIndex, without waiting for a check
        // event.
        initRight();
    }

    /**
     * A sub-category opens its goods list; "全部" opens the whole first-level category.
     */
    public void initRight() {
        // Nothing can be shown before the first load, or when the server sends no categories.
        if (CollectionsTool.isEmptyList(allCategory)) {
            return;
        }
        // Final, so the 全部 and child click listeners use the category this pane was built for.
        final Data_category_categorys.DataBean.CategoryBean categoryBean = allCategory.get(checkedIndex);
        tv_fenlei_quanbu.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                ShangPinFenLei_1_Fragment.byData(categoryBean).go();
            }
        });

        // A null children list becomes empty, so the grid shows nothing instead of calling get on
        // null.
        final List<Data_category_categorys.DataBean.CategoryBean> children = categoryBean.children == null ? new ArrayList<Data_category_categorys.DataBean.CategoryBean>() : categoryBean.children;
        recycler_view_fenlei_right.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recycler_view_fenlei_right.setData(children, R.layout.fenlei_quanbu_right_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int viewType, View itemView) {
                super.initData(position, viewType, itemView);
                final Data_category_categorys.DataBean.CategoryBean child = children.get(position);
                loadImage(itemView, R.id.imgv_fenlei_right, child.image);
                setTextView(itemView, R.id.tv_fenlei_right, child.name);
                itemView.setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View v) {
                        // The list screen narrows by the parent's serial and this child's own.
                        child.pserial = categoryBean.serial;
                        ShangPinFenLei_2_Fragment.byData(child).go();
                    }
                });
            }
        });

        final List<Data_category_categorys.DataBean.CategoryBean.RecommendBrandsBean> brands = categoryBean.recommendBrands == null ? new ArrayList<Data_category_categorys.DataBean.CategoryBean.RecommendBrandsBean>() : categoryBean.recommendBrands;
        // The whole brand block is hidden when the checked category has no recommended brands.
        vg_fenlei_pinpai.setVisibility(brands.isEmpty() ? View.GONE : View.VISIBLE);
        recycler_view_fenlei_pinpai.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Brands reuse the sub-category item layout, with the trademark logo URL loaded into its
        // image view.
        recycler_view_fenlei_pinpai.setData(brands, R.layout.fenlei_quanbu_right_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int viewType, View itemView) {
                super.initData(position, viewType, itemView);
                final Data_category_categorys.DataBean.CategoryBean.RecommendBrandsBean brand = brands.get(position);
                loadImage(itemView, R.id.imgv_fenlei_right, brand.trademark);
                setTextView(itemView, R.id.tv_fenlei_right, brand.name);
                itemView.setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View v) {
                        brand.go();
                    }
                });
            }
        });
    }

    @Override
    public void initListener() {

    }
}
