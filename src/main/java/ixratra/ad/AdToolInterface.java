/*
 * Declares the ad operations each backend supplies: a banner, a splash and a reward video. Only
 * the two-argument loadSplash has a body, and it shows no ad. It runs a Runnable at once on the
 * calling thread, which opens MainActivity and finishes act. vg_ad is never used there.
 */
package ixratra.ad;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import tjy.meijipin.MainActivity;

public abstract class AdToolInterface {

    /**
     * 加载游戏盒子上的信息流广告 400   100
     *
     * @param vg_ad_banner
     */
    public abstract void loadYouXiExpressBannerAd(ViewGroup vg_ad_banner);

    /**
     * 启动广告
     *
     * @param act
     * @param vg_ad
     */
    public void loadSplash(Activity act, ViewGroup vg_ad) {
        new Runnable() {
            @Override
            public void run() {
                // The intent uses act as its context, so act must still be usable when this runs.
                Intent intent = new Intent(act, MainActivity.class);
                act.startActivity(intent);
                act.finish();
            }
        }.run();
    }

    /**
     * 启动广告
     *
     * @param act
     * @param vg_ad
     * @param turn9
     */
    public abstract void loadSplash(Activity act, ViewGroup vg_ad, Runnable turn9);

    /**
     * 发放激励
     *
     * @param end
     */
    public abstract void loadRewardVideoAd(Runnable end);
}
