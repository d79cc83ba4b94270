package tjy.meijipin.geren.shoucang;

import java.util.ArrayList;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.ui.KKSimpleRecycleView;

/**
 * Goods favourites. The app has only the toggle (Data_cart_collect), no list of favourites, so
 * the list shows its empty state.
 */
public class ShouCangFragment extends ParentFragment {

    KKSimpleRecycleView recycler_view;

    @Override
    public int initContentViewId() {
        return R.layout.geren_shoucang;
    }

    @Override
    public void initData() {
        titleTool.setTitle("商品收藏");
        recycler_view.setData(new ArrayList<Object>(), R.layout.mingxi_item_line, new KKSimpleRecycleView.KKRecycleAdapter());
    }

    @Override
    public void initListener() {

    }
}
