/*
 * Renders ten fixed rows of coupon record details in three view types for compose, sell and
 * decompose records, each listing label and value pairs. getItemViewType gives row 0 type 1, row 1
 * type 2 and every later row type 3. initData builds the matching MingXiItem list for the row's
 * type and hands it to MingXiItem.addItems to fill the row view.
 */
package tjy.meijipin.gouwuquan;

import android.view.View;

import java.util.ArrayList;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.TestData;
import utils.kkutils.ui.KKSimpleRecycleView;

/**
 * 不再使用
 */
@Deprecated
public class ChaoJiGouWuQuanMingXiListFragment extends ParentFragment {

    KKSimpleRecycleView recycler_view;

    @Override
    public int initContentViewId() {
        return R.layout.gouwuquan_jilu_list;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        titleTool.hideTitle(false);
        recycler_view.setDividerNormal(10);

        // These values are the view types that initData checks; all three types use the same item
        // layout.
        final int[] pageType = new int[]{1,2,3};
        final int[] layout = new int[]{
                R.layout.gouwuquan_jilu_list_item,
                R.layout.gouwuquan_jilu_list_item,
                R.layout.gouwuquan_jilu_list_item
        };
        // Only the number of test strings matters, since it sets the row count; the string
        // contents are never read.
        recycler_view.setData(TestData.getTestStrList(10), pageType, layout, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int pos, int viewType, View iv) {
                super.initData(pos, viewType, iv);
                // A new list is built on every bind; a view type other than 1, 2 or 3 would leave
                // it empty.
                ArrayList<MingXiItem> items = new ArrayList<>();
                if (viewType == 1){
                    MingXiItem.addItem(items, "订单号","订单号",0);
                    MingXiItem.addItem(items, "类型","合成",0);
                    MingXiItem.addItem(items, "数量","订单号",0);
                    MingXiItem.addItem(items, "消耗购物券","订单号",0);
                    MingXiItem.addItem(items, "状态","订单号",0);
                    MingXiItem.addItem(items, "超级购物券余量","订单号",0);
                    MingXiItem.addItem(items, "订单时间","订单号",0);
                }
                if (viewType == 2){
                    MingXiItem.addItem(items, "订单号","订单号",0);
                    MingXiItem.addItem(items, "类型","出售",0);
                    MingXiItem.addItem(items, "数量","订单号",0);
                    MingXiItem.addItem(items, "价格","订单号",0);
                    MingXiItem.addItem(items, "状态","订单号",0);
                    MingXiItem.addItem(items, "超级购物券余量","订单号",0);
                    MingXiItem.addItem(items, "订单时间","订单号",0);
                }
                if (viewType == 3){
                    MingXiItem.addItem(items, "订单号","订单号",0);
                    MingXiItem.addItem(items, "类型","分解",0);
                    MingXiItem.addItem(items, "数量","订单号",0);
                    MingXiItem.addItem(items, "状态","订单号",0);
                    MingXiItem.addItem(items, "超级购物券余量","订单号",0);
                    MingXiItem.addItem(items, "订单时间","订单号",0);
                }
                MingXiItem.addItems(iv,items);
            }

            @Override
            public int getItemViewType(int pos) {
                if (pos==0){
                    return pageType[0];
                }else if (pos==1){
                    return pageType[1];
                }else {
                    return pageType[2];
                }
            }

        });
    }
}
