// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (a sharing / sign-in platform), which no registry serves.
// It signs no one in and shares nothing: showUser reports an error through the app's listener.
package cn.sharesdk.framework;

public class Platform {
    /** Action codes this stand-in passes to the listener. */
    public static final int ACTION_SHARE = 1;
    public static final int ACTION_USER_INFO = 2;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    /**
     * There is no stored authorization to remove.
     */
    public void removeAccount(boolean removeCookie) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Reports at once, through the listener, that no user can be fetched: there is no sign-in service.
     */
    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFO, new UnsupportedOperationException("ShareSDK stand-in: no sign-in service for " + name));
        }
    }
}
