// Stand-in for the Bloomad ad SDK (com.linkin.adsdk.AdSdk), which no registry serves. It serves no ad:
// init answers onFailure, and every load answers at once, on the caller's thread, through the listener's onError.
package com.linkin.adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class AdSdk {
    private static final int ERROR_NO_AD = -1;
    private static final String MESSAGE_NO_AD = "Bloomad SDK stand-in: no ad";
    private static final AdSdk instance = new AdSdk();

    public static AdSdk getInstance() {
        return instance;
    }

    /**
     * Ignores context and config and always calls onFailure at once; the real SDK can report
     * onSuccess.
     */
    public void init(Context context, AdConfig config, InitListener listener) {
        listener.onFailure();
    }

    /**
     * Like the other loads, calls onError at once with code -1, so onAdLoad and the later
     * callbacks never fire.
     */
    public void loadBannerAd(Activity activity, String adPlaceId, ViewGroup container, int width, int height, BannerAdListener listener) {
        listener.onError(adPlaceId, ERROR_NO_AD, MESSAGE_NO_AD);
    }

    public void loadSplashAd(Activity activity, String adPlaceId, ViewGroup container, int timeout, SplashAdListener listener) {
        listener.onError(adPlaceId, ERROR_NO_AD, MESSAGE_NO_AD);
    }

    public void loadRewardVideoAd(Activity activity, String adPlaceId, boolean volumeOn, RewardVideoAdListener listener) {
        listener.onError(adPlaceId, ERROR_NO_AD, MESSAGE_NO_AD);
    }

    public interface InitListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * Only the type of onAdLoad's parameter: the stand-in never loads a banner.
     */
    public interface BannerAd {
    }

    public interface BannerAdListener {
        void onAdLoad(String adPlaceId, BannerAd ad);

        void onAdShow(String adPlaceId);

        void onAdClick(String adPlaceId);

        void onAdClose(String adPlaceId);

        void onError(String adPlaceId, int errorCode, String message);
    }

    public interface SplashAdListener {
        void onAdShow(String adPlaceId);

        void onAdClick(String adPlaceId);

        void onAdDismiss(String adPlaceId);

        void onError(String adPlaceId, int errorCode, String message);
    }

    public interface RewardVideoAdListener {
        void onAdLoad(String adPlaceId);

        void onVideoCached(String adPlaceId);

        void onAdShow(String adPlaceId);

        void onReward(String adPlaceId);

        void onAdClick(String adPlaceId);

        void onVideoComplete(String adPlaceId);

        void onAdClose(String adPlaceId);

        void onError(String adPlaceId, int errorCode, String message);
    }
}
