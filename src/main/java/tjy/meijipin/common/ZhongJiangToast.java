/*
 * Rotates a banner of prize winners on a view. init loads the list from the server, and
 * shoKKhongJiangToast attaches one ZhongJiangToast to the banner through the view's tag. Each
 * entry fades in, fades out after 5 seconds, and is followed by the next entry after 7 seconds,
 * wrapping back to the start. The two pending runnables are kept as fields so that each new show
 * cancels the ones before it.
 */
package tjy.meijipin.common;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.util.List;

import tjy.meijipin.shangpin.baokuan.Data_lucky_luckydata;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;

public class ZhongJiangToast {
    View vg_shouye_toast;

    List<Data_lucky_luckydata.DataBean.ZhongJiangBean> data;

    public ZhongJiangToast(View vg_shouye_toast) {
        this.vg_shouye_toast = vg_shouye_toast;
        // Fades the banner from full to zero opacity over 500 ms; fill-after keeps it invisible
        // until the next fade-in.
        runnableShouYeToastHide = new Runnable() {
            @Override
            public void run() {

                Animation alphaAnimation = new AlphaAnimation(1f, 0);
                alphaAnimation.setDuration(500);
                alphaAnimation.setFillAfter(true);
                vg_shouye_toast.startAnimation(alphaAnimation);
            }
        };
        // Not clickable, so the banner itself does not react to taps.
        vg_shouye_toast.setClickable(false);

    }

    Runnable runnableShouYeToastHide;
    Runnable runnableShouYeToastShow;

    private void showShouYeToast(final Data_lucky_luckydata.DataBean.ZhongJiangBean bean) {
        ParentFragment.loadImage(vg_shouye_toast, R.id.iv_zhongjiang_toast, bean.baseHeadImg);
        UiTool.setTextView(vg_shouye_toast, R.id.tv_zhongjiang_tost_name, bean.basePhone);
        UiTool.setTextView(vg_shouye_toast, R.id.tv_zhongjiang_tost_qishu, " 获得第" + bean.issue + "期");
        UiTool.setTextView(vg_shouye_toast, R.id.tv_zhongjiang_tost_dengji, bean.bonusGradeName + Common.getPrice2RMB(bean.bonusAmount));
        // Resets any alpha left on the view so that the 300 ms fade-in ends fully visible.
        vg_shouye_toast.setAlpha(1);
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(true);
        vg_shouye_toast.startAnimation(alphaAnimation);

        // Removing the old runnable before posting gives each entry its own full delay: an entry
        // shown at 0 s starts fading at 5 s, is gone by 5.5 s, and the next entry appears at 7 s.
        vg_shouye_toast.removeCallbacks(runnableShouYeToastHide);
        vg_shouye_toast.postDelayed(runnableShouYeToastHide, 5000);
        LogTool.s("显示" + vg_shouye_toast.getRootView().isShown());

        vg_shouye_toast.removeCallbacks(runnableShouYeToastShow);
        // Cycle to the next winner, wrapping back to the first
        runnableShouYeToastShow = new Runnable() {
            @Override
            public void run() {
                // The position is found by indexOf in the current data each time, so a list
                // replaced by a later call is followed; with 3 entries the order runs 0, 1, 2, 0.
                int i = data.indexOf(bean) + 1;
                if (i < data.size()) {
                    Data_lucky_luckydata.DataBean.ZhongJiangBean bean1 = data.get(i);
                    ZhongJiangToast.this.showShouYeToast(bean1);
                } else {
                    ZhongJiangToast.this.showShouYeToast(data.get(0));
                }

            }
        };
        vg_shouye_toast.postDelayed(runnableShouYeToastShow, 7000);
    }

    public void showShouYeToast(List<Data_lucky_luckydata.DataBean.ZhongJiangBean> data1) {
        this.data = data1;
        showShouYeToast(data1.get(0));
    }

    public static void shoKKhongJiangToast(View parent, final List<Data_lucky_luckydata.DataBean.ZhongJiangBean> data) {
        if (!CollectionsTool.NotEmptyList(data)) return;
        View vg_shouye_toast = parent.findViewById(R.id.vg_shouye_toast);
        // The instance lives in the view's tag, so repeated calls reuse it and its runnables
        // instead of starting a second rotation.
        if (vg_shouye_toast.getTag() == null) {
            vg_shouye_toast.setTag(new ZhongJiangToast(vg_shouye_toast));
        }
        ZhongJiangToast tag = (ZhongJiangToast) vg_shouye_toast.getTag();
        if (tag != null) tag.showShouYeToast(data);
    }

    public static void init(View parent) {
        Data_lucky_indexlucky.load(new HttpUiCallBack<Data_lucky_indexlucky>() {
            @Override
            public void onSuccess(Data_lucky_indexlucky data) {
                if (data.isDataOkAndToast()) {
                    if (CollectionsTool.NotEmptyList(data.data)) {
                        shoKKhongJiangToast(parent, data.data);
                    }
                }
            }
        });
    }
}
