/*
 * Points-total variant of the wallet screen. It points method at the points endpoint before the
 * base class loads the balance, and shows one detail tab backed by MingXiFragment. It also turns
 * btn_go_chongzhi into a visible 兑换 button that opens JiDianDuiHuanFragment.
 */
package tjy.meijipin.geren.qianbao.jidian;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import tjy.meijipin.geren.qianbao.YueParentFragment;
import tjy.meijipin.geren.qianbao.yue.MingXiFragment;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.UiTool;

public class JiDianFragment extends YueParentFragment {
    @Override
    public void initTitlesAndFragmentImp() {
        titleTool.setTitle("积点总额");
        UiTool.setTextView(tv_yue_label, "积点总额");
        method = "member/api/personal/point/point";
        fragmentList.add(MingXiFragment.byData(method, 0));
        titles.add("积点明细");

        btn_go_chongzhi.setVisibility(View.VISIBLE);
        UiTool.setTextView(btn_go_chongzhi, "兑换");
        bindFragmentBtn(btn_go_chongzhi, new JiDianDuiHuanFragment());
    }

    /**
     * The index stored here is the "index" argument that initData reads to pick the starting tab.
     */
    public static ParentFragment byData(int index) {
        Fragment fragment;
        fragment = new JiDianFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        fragment.setArguments(b);
        return (ParentFragment) fragment;
    }

}
