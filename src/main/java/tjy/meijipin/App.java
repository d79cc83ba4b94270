package tjy.meijipin;

import android.app.Application;

import tjy.zhugechao.BuildConfig;

import dortaro.common.ShareSdkTool;
import dortaro.parent.ParentActivity;

import utils.kkutils.AppTool;
import utils.kkutils.parent.KKParentActivity;

/**
 * The application: sets up the utility layer (current activity, activity stack) and the share SDK
 * before any screen opens.
 */
public class App extends Application {
    /**
     * Debug build: GuanYuFragment marks the version text with "测试".
     */
    public static boolean isDebug = BuildConfig.DEBUG;

    @Override
    public void onCreate() {
        super.onCreate();
        AppTool.init(this);
        // Screens that go() opens are shown in the app's host activity.
        KKParentActivity.defaultHostClass = ParentActivity.class;
        // Must run before any other share or login call.
        ShareSdkTool.init();
    }
}
