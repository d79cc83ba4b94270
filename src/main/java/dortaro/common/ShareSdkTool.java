/*
 * Wraps MobSDK and ShareSDK for sharing and third-party login. init must run with the application
 * before other calls. showShare builds a OnekeyShare from a ShareBean, either as a local image or
 * as title, text, image and link. It forwards results to an optional caller listener, and on error
 * it also shows a failure toast itself. bindShowShare defers showShare to a view click, and
 * loginByOther asks a platform for the user's profile.
 */
package dortaro.common;

import android.content.Context;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.mob.MobSDK;

import java.util.HashMap;

import dortaro.parent.ParentServerData;

import utils.kkutils.AppTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.parent.KKViewOnclickListener;

public class ShareSdkTool {

    /**
     * Ready-made listener that toasts on success or failure and only logs a cancel.
     */
    static PlatformActionListener defaultPlatformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            CommonTool.showToast("分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            CommonTool.showToast("分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            LogTool.s("取消分享");
        }
    };

    /**
     * Must run before sharing or platform lookups.
     */
    public static void init() {
        MobSDK.init(AppTool.getApplication());
    }

    /**
     * Sample share with fixed content, an empty platform so the platform picker shows, the
     * application as context and no listener.
     */
    public static void showTest() {
        final ShareBean shareData = new ShareBean();

        shareData.shareTitle = "测试分享";
        shareData.shareUrl = "http://www.baidu.com";
        shareData.shareContent = "分享文字内容";
        shareData.shareImage = "http://pic9.nipic.com/20100824/2531170_082435310724_2.jpg";

        String platform = "";
        showShare(AppTool.getApplication(), platform, shareData, null);
    }

    /**
     * A null view is ignored. Because shareData is captured, field changes made before the click
     * are what gets shared, and the click's view supplies the context.
     */
    public static void bindShowShare(View view, final String theShareType, final ShareBean shareData, final PlatformActionListener platformActionListener) {
        if (view != null) {
            view.setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View v) {
                    showShare(v.getContext(), theShareType, shareData, platformActionListener);
                }
            });
        }
    }


    public static void showShare(Context context, final String theShareType, final ShareBean shareData, final PlatformActionListener platformActionListener) {
        OnekeyShare oks = new OnekeyShare();
        // A local image takes priority: when it is set, title, text and link are never applied.
        if (StringTool.notEmpty(shareData.shareLocalImage)) {
            // 分享图片

            oks.setImagePath(shareData.shareLocalImage);
        } else {
            oks.setTitle(shareData.shareTitle);
            oks.setTitleUrl(shareData.shareUrl);
            oks.setText(shareData.shareContent);
            oks.setImageUrl(shareData.shareImage);
            oks.setUrl(shareData.shareUrl);
        }
        // Wraps the caller's listener so a null one is allowed. Only errors add a toast of their
        // own; success and cancel are just forwarded.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (platformActionListener != null) {
                    platformActionListener.onComplete(platform, i, hashMap);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                CommonTool.showToast("分享失败");

                if (platformActionListener != null) {
                    platformActionListener.onError(platform, i, throwable);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (platformActionListener != null) {
                    platformActionListener.onCancel(platform, i);
                }
            }
        });

        // An empty type leaves the platform picker to the user, and a non-empty one shares
        // straight to that platform.
        if (StringTool.notEmpty(theShareType)) {
            oks.setPlatform(theShareType);
        }

        // 启动分享GUI
        oks.show(context);
    }

    /**
     * The parameter is used as the ShareSDK platform name. removeAccount(true) clears any stored
     * authorization first, so the user authorizes again each time. showUser(null) fetches the
     * user's own profile, and results arrive at the listener.
     */
    public static void loginByOther(String qq, final PlatformActionListener listener) {
        Platform p = ShareSDK.getPlatform(qq);
        p.removeAccount(true);
        p.setPlatformActionListener(listener);
        p.showUser(null);
    }

    /**
     * Wrapper for the share bean as it comes from the server.
     */
    public static class ShareData extends ParentServerData {
        public ShareBean shareBean;
    }

    public static class ShareBean extends ParentServerData {
        public int id;
        public int shareType;
        public String shareImage = "";
        /**
         * Title and content default to one space rather than an empty string.
         */
        public String shareTitle = " ";
        public String shareContent = " ";
        public String shareUrl = "";
        public String shareLocalImage = "";
    }

}
