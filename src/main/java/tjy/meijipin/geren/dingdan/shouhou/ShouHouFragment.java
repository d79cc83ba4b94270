/*
 * Shows the after-sale list screen under a fixed title, filling the recycler with ten placeholder
 * strings from TestData in the shouhou_item layout.
 */
package tjy.meijipin.geren.dingdan.shouhou;

import android.view.View;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.TestData;
import utils.kkutils.ui.KKSimpleRecycleView;

public class ShouHouFragment extends ParentFragment {
    KKSimpleRecycleView recycler_view;
    @Override
    public void initData() {
        titleTool.setTitle("退换/售后");
        // The adapter only calls the base binding, so each row shows the item layout with nothing
        // filled in from the list values.
        recycler_view.setData(TestData.getTestStrList(10)
            ,R.layout.shouhou_item
                ,new KKSimpleRecycleView.KKRecycleAdapter(){
                    @Override
                    public void initData( int position, int viewType,View view) {
                        super.initData( position,viewType, view);
                    }
                }
        );
    }
    @Override
    public int initContentViewId() {
        // The list sits inside the shared list_normal_hui layout, which must contain the
        // recycler_view view.
        return R.layout.list_normal_hui;
    }


}
