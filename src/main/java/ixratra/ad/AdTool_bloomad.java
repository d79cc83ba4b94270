/*
 * Backend built on the AdSdk singleton. The constructor initializes the SDK, and each load names a
 * fixed placement id: "b1", "s1" or "rv1". Banner callbacks do nothing, and splash callbacks hand
 * on to turn9. The reward listener runs end on onReward and only logs its other events. The
 * two-argument loadSplash is not overridden, so the inherited body that opens MainActivity
 * applies.
 */
package ixratra.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.linkin.adsdk.AdConfig;
import com.linkin.adsdk.AdSdk;

import utils.kkutils.AppTool;
import utils.kkutils.common.LogTool;

public class AdTool_bloomad extends AdToolInterface {
    public AdTool_bloomad() {
        // Init runs every time an instance is built, and AdTool3Fang builds one in its
        // constructor. A thrown exception is logged, and the listener's success or failure only
        // reaches the log.
        try {
            AdSdk.getInstance().init(AppTool.getApplication(), new AdConfig.Builder()
                            .appId("YOUR_BLOOMAD_APP_ID")//应用 ID
                            .multiProcess(false) // 是否是多进程
                            .debug(true) //日志开关
                            .build(),
                    new AdSdk.InitListener() {
                        @Override
                        public void onSuccess() {
                            //初始化成功回调
                            LogTool.s("初始广告成功");
                        }

                        @Override
                        public void onFailure() {
                            //初始化失败回调
                            LogTool.s("初始广告失败");
                        }
                    });
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    @Override
    public void loadYouXiExpressBannerAd(ViewGroup vg_ad_banner) {
        // The banner asks for placement "b1" at an expected 400 by 100 and passes vg_ad_banner to
        // the SDK as the container. Every callback is empty, so load errors go unnoticed by the
        // app.
        AdSdk.getInstance().loadBannerAd(AppTool.currActivity,
                "b1",//广告位 id
                vg_ad_banner,//广告容器
                400, 100,//期望宽高
                new AdSdk.BannerAdListener() {
                    @Override
                    public void onAdLoad(String adPlaceId, AdSdk.BannerAd ad) {
                        //广告加载成功
                    }

                    @Override
                    public void onAdShow(String adPlaceId) {
                        //广告展示
                    }

                    @Override
                    public void onAdClick(String adPlaceId) {
                        //广告点击
                    }

                    @Override
                    public void onAdClose(String adPlaceId) {
                        //广告关闭
                    }

                    @Override
                    public void onError(String adPlaceId, int errorCode, String message) {
                        //请求错误
                    }
                });
    }

    @Override
    public void loadSplash(Activity act, ViewGroup vg_ad, Runnable turn9) {
        // The splash uses placement "s1" with 5000 passed as the wait limit. turn9 runs on error
        // and on dismiss, but dismiss skips it when act is already finishing, so a closing
        // activity does not move on a second time.
        AdSdk.getInstance().loadSplashAd(act, "s1", vg_ad, 5000, new AdSdk.SplashAdListener() {
            @Override
            public void onAdShow(String adPlaceId) {
                //广告展示
            }

            @Override
            public void onAdClick(String adPlaceId) {
                //广告点击
            }

            @Override
            public void onAdDismiss(String adPlaceId) {
                //广告关闭
                if (!act.isFinishing()) {
                    turn9.run();
                }
            }

            @Override
            public void onError(String adPlaceId, int errorCode, String message) {
                //广告请求错误
                turn9.run();
            }
        });
    }

    @Override
    public void loadRewardVideoAd(Runnable end) {
        // The reward video uses placement "rv1" on AppTool.currActivity, and the false argument is
        // passed through as given.
        AdSdk.getInstance().loadRewardVideoAd(AppTool.currActivity, "rv1", false,
                new AdSdk.RewardVideoAdListener() {
                    @Override
                    public void onAdLoad(String adPlaceId) {
                        LogTool.s("onAdLoad");
                        //广告加载成功
                    }

                    @Override
                    public void onVideoCached(String adPlaceId) {
                        LogTool.s("onVideoCached");
                        //广告资源已缓存
                    }

                    @Override
                    public void onAdShow(String adPlaceId) {
                        LogTool.s("onAdShow");
                        //广告显示时回调
                    }

                    @Override
                    public void onReward(String adPlaceId) {
                        LogTool.s("onReward");
                        //达到奖励条件时发放奖励
                        try {
                            // The surrounding try keeps an exception thrown by end from escaping
                            // into the SDK callback and logs it instead; a null end is skipped.
                            if (end != null) {
                                end.run();
                            }
                        } catch (Exception e) {
                            LogTool.ex(e);
                        }
                    }

                    @Override
                    public void onAdClick(String adPlaceId) {
                        LogTool.s("onAdClick");
                        //广告点击时回调
                    }

                    @Override
                    public void onVideoComplete(String adPlaceId) {
                        LogTool.s("onVideoComplete");
                        //广告视频播放完成时回调
                    }

                    @Override
                    public void onAdClose(String adPlaceId) {
                        LogTool.s("onAdClose");
                        //广告关闭时回调
                    }

                    @Override
                    public void onError(String adPlaceId, int errorCode, String message) {
                        // Errors only log, so a failed load or playback never runs end. Through
                        // AdTool3Fang, further requests then stay blocked until ten seconds have
                        // passed.
                        LogTool.s("onError  " + message);
                        //广告请求错误或者广告播放错误时回调
                    }
                });
    }
}
