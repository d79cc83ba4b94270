/*
 * Score variant of the wallet screen, with one detail tab and a 转账 button that opens
 * ZhuanZhang_JiFenFragment. The static setYue lets other screens show the score balance without
 * opening this one. It does so by borrowing method from an instance that never runs
 * initTitlesAndFragmentImp.
 */
package tjy.meijipin.geren.qianbao.jifen;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import tjy.meijipin.geren.qianbao.YueParentFragment;
import tjy.meijipin.geren.qianbao.yue.Data_personal_cwalletlist;
import tjy.meijipin.geren.qianbao.yue.MingXiFragment;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;

public class JiFenFragment extends YueParentFragment {
    {
        // The integral endpoint from the start, so that setYue's instance, never shown, asks for it too.
        method = "member/api/personal/integral/list";
    }

    @Override
    public void initTitlesAndFragmentImp() {
        titleTool.setTitle("积分");
        UiTool.setTextView(tv_yue_label, "积分总额（分）");
        // Same value as the initializer. For a shown screen it is set again before loadData and
        // MingXiFragment.byData read it.
        method = "member/api/personal/integral/list";
        fragmentList.add(MingXiFragment.byData(method, 0));
        titles.add("积分明细");

        btn_go_chongzhi.setVisibility(View.VISIBLE);
        UiTool.setTextView(btn_go_chongzhi, "转账");
        bindFragmentBtn(btn_go_chongzhi, new ZhuanZhang_JiFenFragment());
    }

    /**
     * The index stored here becomes the starting tab that the base initData reads.
     */
    public static ParentFragment byData(int index) {
        Fragment fragment;
        fragment = new JiFenFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        fragment.setArguments(b);
        return (ParentFragment) fragment;
    }

    /**
     * 转账用
     * @param parent
     * @param tvId
     */
    public static void setYue(View parent, int tvId) {
        // Only the method field of this instance is read; the fragment is never attached or shown.
        JiFenFragment _yue=new JiFenFragment();
        Data_personal_cwalletlist.load( _yue.method, "0", 1, 1, new HttpUiCallBack<Data_personal_cwalletlist>() {
            @Override
            public void onSuccess(Data_personal_cwalletlist beans) {
                if (beans.isDataOkAndToast()) {
                    // The result lands in the caller's view under tvId, formatted the same way as
                    // the base loadData.
                    UiTool.setTextView(parent, tvId, Common.getPrice2(beans.data.remain));
                }
            }
        });
    }

}
