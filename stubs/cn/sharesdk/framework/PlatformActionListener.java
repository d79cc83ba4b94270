// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformActionListener, which no registry serves.
// The app implements it; the stand-in Platform and OnekeyShare report back through it.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
