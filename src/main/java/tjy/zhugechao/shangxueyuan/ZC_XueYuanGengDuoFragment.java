/*
 * Shows the "more courses" page: it sets a title, hides the back button and title line, then fills
 * the fragment's list with ten placeholder rows using the class-list item layout.
 */
package tjy.zhugechao.shangxueyuan;

import android.view.View;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.TestData;
import utils.kkutils.ui.KKSimpleRecycleView;

public class ZC_XueYuanGengDuoFragment extends ParentFragment {
    @Override
    public void initData() {
        titleTool.setTitle("推荐课程");
        titleTool.hideBack();
        titleTool.hideLine();
        // The rows are placeholders from TestData, and the adapter only runs the default binding.
        recycleView.setData(TestData.getTestStrList(10), R.layout.zc_xueyuan_item_ketang, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int viewType, View view, KKSimpleRecycleView.WzViewHolder holder) {
                super.initData(position, viewType, view, holder);
            }
        });
    }

    @Override
    public int initContentViewId() {
        return R.layout.zc_xueyuan_gengduo;
    }
}
