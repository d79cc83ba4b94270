// Stand-in for the Pangle CN (CSJ) ad SDK's dislike dialog (com.bytedance.sdk.openadsdk.TTAdDislike), which no
// registry serves. Only the callback type the app implements; the stand-in SDK never shows an ad to dislike.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
