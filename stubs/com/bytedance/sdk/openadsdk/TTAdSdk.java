// Stand-in for the Pangle CN (CSJ) ad SDK's entry point (com.bytedance.sdk.openadsdk.TTAdSdk), which no
// registry serves. init does nothing; getAdManager hands out the stand-in manager, whose loads serve no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
