// Stand-in for ShareSDK's one-key share panel (cn.sharesdk.onekeyshare.OnekeyShare), which no registry serves.
// It keeps what the app sets but shares nothing: show() reports an error through the app's callback at once.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private String imagePath;
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String platform;
    private PlatformActionListener callback;

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Shows no panel and shares nothing; reports the share as failed through the callback.
     */
    public void show(Context context) {
        if (callback != null) {
            Platform p = ShareSDK.getPlatform(platform == null ? "" : platform);
            callback.onError(p, Platform.ACTION_SHARE, new UnsupportedOperationException("ShareSDK stand-in: nothing was shared (" + title + " " + url + ")"));
        }
    }
}
