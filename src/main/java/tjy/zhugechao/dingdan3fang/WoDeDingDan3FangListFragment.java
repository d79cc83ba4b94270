/*
 * Shows one order tab as ten placeholder rows from TestData in the third-party order item layout,
 * with dividers and a 12dp top padding. The row binder only runs the default binding, so no order
 * fields are filled in.
 */
package tjy.zhugechao.dingdan3fang;

import android.view.View;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.TestData;
import utils.kkutils.ui.KKSimpleRecycleView;

public class WoDeDingDan3FangListFragment extends ParentFragment {


    @Override
    public void initData() {
        recycleView.setDividerDp(12, 0, 12, 12);
        recycleView.setPadding(0, CommonTool.dip2px(12), 0, 0);


        recycleView.setData(TestData.getTestStrList(10), R.layout.zc_dingdan_list_3fang_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int i, int size, View view) {
                super.initData(i, size, view);
            }
        });
    }


    @Override
    public int initContentViewId() {
        return R.layout.zc_dingdan_list_3fang;
    }

}
