/*
 * Shows a leaderboard screen: sets its title, makes the status bar transparent through Common,
 * inflates the paihang layout, and attaches no listeners.
 */
package tjy.meijipin.geren.paihang;

import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

public class PaiHangFragment extends ParentFragment {
    @Override
    public void initData() {
        titleTool.setTitle("排行榜");

        Common.setStatusBarAlpha(getActivity());
    }

    @Override
    public int initContentViewId() {
        return R.layout.paihang;
    }

    @Override
    public void initListener() {

    }
}
