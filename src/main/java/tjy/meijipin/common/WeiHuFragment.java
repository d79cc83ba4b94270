/*
 * Shows a full-screen maintenance page whose only way out is exiting the app: both the exit button
 * and the back key call AppTool.exitApp. The static hasGo flag lets go() open the page only once
 * until it is destroyed.
 */
package tjy.meijipin.common;

import android.view.View;
import android.view.WindowManager;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.AppTool;
import utils.kkutils.parent.KKViewOnclickListener;

public class WeiHuFragment extends ParentFragment {
    View btn_weihu_tuichu;

    @Override
    public int initContentViewId() {
        setUseCacheView(false);
        return R.layout.weihu;
    }

    @Override
    public void initData() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        btn_weihu_tuichu.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                onBackPressed();
            }
        });
    }

    public boolean onBackPressed() {
        AppTool.exitApp();
        return true;
    }

    @Override
    public void initListener() {

    }

    public static boolean hasGo;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag here lets the page open again after this instance is gone.
        hasGo = false;
    }

    public void go() {
        if (hasGo) return;
        super.go();
        hasGo = true;
    }
}
