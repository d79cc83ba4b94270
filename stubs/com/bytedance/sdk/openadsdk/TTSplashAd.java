// Stand-in for the Pangle CN (CSJ) ad SDK's splash ad (com.bytedance.sdk.openadsdk.TTSplashAd), which no registry
// serves. Only the type: the stand-in SDK never loads one.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {

    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
