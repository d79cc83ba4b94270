/*
 * Forwards every ad call to one AdToolInterface backend, which the constructor sets to an
 * AdTool_bloomad. Reward video requests first pass a ten-second throttle. The throttle's timestamp
 * is static, so all instances share it.
 */
package ixratra.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class AdTool3Fang {
    public static long timeVideo;
    AdToolInterface ad = null;

    public AdTool3Fang() {
        ad = new AdTool_bloomad();
    }

    /**
     * 加载游戏盒子上的信息流广告 400   100
     * @param vg_youxiad
     */
    public void loadYouXiExpressBannerAd(ViewGroup vg_youxiad) {
        ad.loadYouXiExpressBannerAd(vg_youxiad);
    }

    AdToolInterface ad_tt = new AdToolInterface() {
        @Override
        public void loadYouXiExpressBannerAd(ViewGroup vg_ad_banner) {
            AdTool_TT.loadExpressBannerAd(vg_ad_banner, "945275750");
        }

        @Override
        public void loadSplash(Activity act, ViewGroup vg_ad, Runnable turn9) {
            AdTool_TT.loadSplash(act, vg_ad, "887339868", turn9);
        }

        @Override
        public void loadRewardVideoAd(Runnable end) {
            AdTool_TT.loadRewardVideoAd("945275757", end);
        }
    };

    /**
     * 启动广告
     *
     * @param act
     * @param vg_ad
     */
    public void loadSplash(Activity act, ViewGroup vg_ad) {
        // This calls the two-argument loadSplash. AdTool_bloomad does not override that overload,
        // so the inherited body opens MainActivity without loading any splash ad.
        ad.loadSplash(act, vg_ad);
    }

    /**
     * 发放激励
     *
     * @param end
     */
    public void loadRewardVideoAd(Runnable end) {
        long currtime = System.currentTimeMillis();
        // Example: a call at 100000 ms stores that time. A call at 105000 ms differs by 5000 and
        // is dropped, and its end never runs. A call at 110000 ms differs by exactly 10000 and
        // passes. The time is stored before the load, so a failed load still blocks the next ten
        // seconds.
        if (currtime - timeVideo < 10000) {
            return;
        } else {
            timeVideo = currtime;
            ad.loadRewardVideoAd(end);
        }
    }
}
