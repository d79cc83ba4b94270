package tjy.meijipin.geren.qianbao.yue;

import android.os.Bundle;
import android.view.View;

import tjy.meijipin.geren.qianbao.YueParentFragment;
import tjy.meijipin.geren.qianbao.yue.zhuanzhang.ZhuanZhangFragment;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.UiTool;

/**
 * Cash balance wallet on the base endpoint: the balance, its records and the transfer button.
 */
public class YueFragment extends YueParentFragment {

    @Override
    public void initTitlesAndFragmentImp() {
        titleTool.setTitle("余额");
        UiTool.setTextView(tv_yue_label, "余额（元）");
        // method keeps the base endpoint.
        fragmentList.add(MingXiFragment.byData(method, 0));
        titles.add("余额明细");

        btn_go_chongzhi.setVisibility(View.VISIBLE);
        UiTool.setTextView(btn_go_chongzhi, "转账");
        bindFragmentBtn(btn_go_chongzhi, new ZhuanZhangFragment());
    }

    /**
     * index picks the starting tab.
     */
    public static ParentFragment byData(int index) {
        YueFragment fragment = new YueFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        fragment.setArguments(b);
        return fragment;
    }
}
