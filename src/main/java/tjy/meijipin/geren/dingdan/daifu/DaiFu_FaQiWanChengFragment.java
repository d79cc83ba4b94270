/*
 * A completion screen shown after a pay request is sent; its single button just finishes the
 * hosting activity, returning to whatever screen lies beneath.
 */
package tjy.meijipin.geren.dingdan.daifu;

import android.view.View;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.parent.KKViewOnclickListener;

public class DaiFu_FaQiWanChengFragment extends ParentFragment {
    View btn_wancheng_daifu;

    @Override
    public void initData() {
        titleTool.setTitle("发起代付");
        btn_wancheng_daifu.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public int initContentViewId() {
        return R.layout.daifu_wancheng;
    }
}
