// Stand-in for the Pangle CN (CSJ) ad SDK's manager (com.bytedance.sdk.openadsdk.TTAdManager), which no registry
// serves. createAdNative returns a loader that serves no ad: every load answers at once, on the caller's thread,
// through the listener's onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    static final int ERROR_NO_AD = -1;
    static final String MESSAGE_NO_AD = "TT ad SDK stand-in: no ad";

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                listener.onError(ERROR_NO_AD, MESSAGE_NO_AD);
            }

            @Override
            public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                listener.onError(ERROR_NO_AD, MESSAGE_NO_AD);
            }

            @Override
            public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
                listener.onError(ERROR_NO_AD, MESSAGE_NO_AD);
            }

            @Override
            public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
                listener.onError(ERROR_NO_AD, MESSAGE_NO_AD);
            }
        };
    }
}
