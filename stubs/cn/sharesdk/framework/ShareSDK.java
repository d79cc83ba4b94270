// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK, which no registry serves.
// getPlatform hands out a stand-in Platform of that name, which signs no one in.
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
