/*
 * Loads TTAdSdk ads: express banners, interaction ads, splash ads and reward videos. init
 * configures the SDK, and every load reaches it through TTAdSdk.getAdManager() with a TTAdNative
 * bound to AppTool.currActivity at call time. Both express loaders share one path. loadExpressdPre
 * empties the container and getExpressDefaultAdSlot builds the request. The listener from
 * getExpressDefalutNativeAdListener then renders the first returned ad and binds dislike and
 * download handling. Splash and reward loads take Runnables that run when the splash is over or a
 * reward is verified.
 */
package ixratra.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.List;

import utils.kkutils.AppTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.UiTool;

public class AdTool_TT {

    /**
     * Any Exception during setup is only logged, so callers get no sign that init failed.
     */
    public static void init(Context cont) {
        try {
            TTAdSdk.init(cont, new TTAdConfig.Builder()
                    .appId("YOUR_TT_APP_ID")
                    .useTextureView(false)//使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .appName("APP测试媒体")
                    .titleBarTheme(1)
                    .allowShowNotify(true)  //是否允许sdk展示通知栏提示
                    .allowShowPageWhenScreenLock(true)  //是否在锁屏场景支持展示广告落地页
                    .debug(true)  //测试阶段打开，可以通过日志排查问题
                    .directDownloadNetworkType(4, 3)  //允许直接下载的网络状态集合
                    .supportMultiProcess(false)  //是否支持多进程
                    .build());
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * The container is emptied first and refilled only when an ad renders, so it stays empty on a
     * load error or when no ad comes back.
     */
    public static void loadExpressBannerAd(final ViewGroup vg_ad_banner, String code) {
        TTAdNative ttAdNative = loadExpressdPre(vg_ad_banner);
        ttAdNative.loadBannerExpressAd(getExpressDefaultAdSlot(code), getExpressDefalutNativeAdListener(vg_ad_banner));
    }

    /**
     * 插屏广告
     *
     * @param vg_ad_banner
     * @param code
     */
    public static void loadExpressInteractionBannerAd(final ViewGroup vg_ad_banner, String code) {
        // This follows the same flow as loadExpressBannerAd but calls loadInteractionExpressAd.
        // The shared listener still adds the rendered view into vg_ad_banner.
        TTAdNative ttAdNative = loadExpressdPre(vg_ad_banner);
        ttAdNative.loadInteractionExpressAd(getExpressDefaultAdSlot(code), getExpressDefalutNativeAdListener(vg_ad_banner));
    }

    private static TTAdNative loadExpressdPre(ViewGroup vg_ad_banner) {
        // Clearing here keeps a reload from stacking a new ad on an old one, and the slot shows
        // nothing until the new ad renders.
        vg_ad_banner.removeAllViews();
        // The native loader is bound to whatever AppTool.currActivity holds at call time, not to
        // the container's own context.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(AppTool.currActivity);
        return ttAdNative;
    }

    private static AdSlot getExpressDefaultAdSlot(String code) {
        // setAdCount(3) asks for up to three ads, but onNativeExpressAdLoad only uses ads.get(0),
        // so any others are dropped.
        return new AdSlot.Builder().setCodeId(code).setSupportDeepLink(true)
                .setAdCount(3).setExpressViewAcceptedSize(99999, 0).build();
    }

    /**
     * 加载开屏广告
     *
     * @param act
     * @param vg_ad
     * @param code
     * @param turn9
     */
    public static void loadSplash(final Activity act, final ViewGroup vg_ad, String code, final Runnable turn9) {
        // turn9 carries the app past the splash. It runs on a load error, on timeout, when the
        // loaded view cannot be shown, and when the user skips or the countdown ends. The image
        // size is the full window size from CommonTool.getWindowSize(), and deep links are off
        // here, unlike in the other slots.
        final AdSlot adSlot = new AdSlot.Builder().setCodeId(code).setSupportDeepLink(false)
                .setImageAcceptedSize(CommonTool.getWindowSize().x, CommonTool.getWindowSize().y)
                .setExpressViewAcceptedSize(0, 0).build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(AppTool.currActivity);
        // The trailing 15000 is the load timeout handed to the SDK. When it expires, onTimeout
        // runs turn9 so startup carries on.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                LogTool.s(message);
                turn9.run();
            }

            @Override
            public void onTimeout() {
                LogTool.s("开屏广告加载超时");
                turn9.run();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogTool.s("开屏广告请求成功");
                // A null ad returns here without running turn9, so this path gives no
                // continuation.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The view is shown only if it exists, a container was given and act is not
                // finishing. Otherwise turn9 runs at once instead of waiting for the ad.
                if (view != null && vg_ad != null && !act.isFinishing()) {
                    vg_ad.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    vg_ad.addView(view);
                } else {
                    turn9.run();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogTool.s("开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogTool.s("开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        LogTool.s("开屏广告跳过");
                        turn9.run();
                    }

                    @Override
                    public void onAdTimeOver() {
                        LogTool.s("开屏广告倒计时结束");
                        turn9.run();
                    }
                });
            }
        }, 15000);
    }

    /**
     * 加载激励广告
     * @param code
     * @param end
     */
    public static void loadRewardVideoAd(String code, final Runnable end) {
        // The video is played as soon as its media is cached. end runs only from onRewardVerify
        // when the SDK reports a verified reward; errors, skips and closes never call it.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(code)
                .setSupportDeepLink(true)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)   //奖励的数量
                .setExpressViewAcceptedSize(500, 500)
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1) //期望视频的播放方向
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(AppTool.currActivity);
        // A one-element array lets the anonymous listener store the ad in onRewardVideoAdLoad and
        // read it in onRewardVideoCached. The slot starts as null, so showing relies on the load
        // callback arriving first.
        final TTRewardVideoAd[] mttRewardVideoAd = {null};
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogTool.s(message);
            }

            //视频资源缓存到本地后的回调，在此播放广告
            @Override
            public void onRewardVideoCached() {
                LogTool.s("messaonRewardVideoCachedge");
                // The video is shown on AppTool.currActivity as it is when caching finishes, which
                // may differ from the activity at load time.
                mttRewardVideoAd[0].showRewardVideoAd(AppTool.currActivity);
            }

            //视频广告的素材加载完毕，保存广告并设置交互监听
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogTool.s("onRewardVideoAdLoad");
                mttRewardVideoAd[0] = ad;
                mttRewardVideoAd[0].setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogTool.s("rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogTool.s("rewardVideoAd  bar click");
                    }

                    @Override
                    public void onAdClose() {
                        LogTool.s("rewardVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        LogTool.s("rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        LogTool.s("rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        LogTool.s("verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);
                        // A null end is allowed. An unverified reward only logs its values and
                        // gives nothing.
                        if (end != null && rewardVerify) {
                            end.run();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogTool.s("rewardVideoAd has onSkippedVideo");
                        LogTool.s();
                    }
                }); //设置广告的交互监听

            }
        });
    }

    //广告监听
    public static TTAdNative.NativeExpressAdListener getExpressDefalutNativeAdListener(final ViewGroup vg_ad_banner) {
        // Both express loaders share this listener. The container changes only on error, which
        // empties it, and on render success, which swaps in the rendered view.
        return new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                LogTool.s(s);
                vg_ad_banner.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves the container as loadExpressdPre left it, which is
                // empty.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                final TTNativeExpressAd ad = ads.get(0);
                ad.setSlideIntervalTime(3000);
                //设置广告与用户的交互监听
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogTool.s("广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogTool.s("广告展示");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogTool.s("render fail:" + msg + "   " + code);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        LogTool.s("渲染成功" + view + "  " + width + "  " + height);
                        // Removing before adding makes a repeated render replace the old view
                        // rather than add a second one.
                        vg_ad_banner.removeAllViews();
                        vg_ad_banner.addView(view);
                    }
                });
                // render() starts rendering, and the result arrives in onRenderSuccess or
                // onRenderFail. A failed render only logs and leaves the container empty. Dislike
                // and download handling are bound after render is requested.
                ad.render();
                bindExpressAdDislike(ad);
                bindExpressAdDownLoad(ad);
            }
        };
    }


    /**
     * 下载监听
     *
     * @param ad
     */
    private static void bindExpressAdDownLoad(TTNativeExpressAd ad) {
        // Only ads whose interaction type is 4 get the progress logging listener; a null ad or any
        // other type returns without one.
        if (ad == null) {
            return;
        }
        // 只处理下载类广告
        if (ad.getInteractionType() == 4) {
        } else {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            // This per-listener flag logs the in-progress message on the first onDownloadActive
            // only, not on every progress callback.
            boolean mHasShowDownloadActive = false;

            @Override
            public void onIdle() {
                LogTool.s("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    LogTool.s("下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogTool.s("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogTool.s("下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogTool.s("点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogTool.s("安装完成，点击图片打开");
            }
        });
    }

    /**
     * 点击显示弹窗按钮 取消关闭
     *
     * @param ad
     */
    private static void bindExpressAdDislike(final TTNativeExpressAd ad) {
        // When the user picks a dislike reason, the view that UiTool.getParentView returns for the
        // ad's express view is emptied, which takes the ad off screen. Cancel only logs and refuse
        // does nothing.
        ad.setDislikeCallback(AppTool.currActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                LogTool.s("点击" + value);
                //用户选择不喜欢原因后，移除广告展示
                UiTool.getParentView(ad.getExpressAdView()).removeAllViews();
            }

            @Override
            public void onCancel() {
                LogTool.s("点击取消");
            }

            @Override
            public void onRefuse() {

            }
        });
    }
}
