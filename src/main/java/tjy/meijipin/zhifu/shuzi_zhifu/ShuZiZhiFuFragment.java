/*
 * Shows a page titled for digital-currency payment with the shuzi_zhifu layout; it only sets the
 * title.
 */
package tjy.meijipin.zhifu.shuzi_zhifu;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

public class ShuZiZhiFuFragment extends ParentFragment {




    @Override
    public void initData() {
        titleTool.setTitle("数字货币支付");
    }

    @Override
    public int initContentViewId() {
        return R.layout.shuzi_zhifu;
    }
}
