/*
 * Keeps app-wide state: the Application, the live activities in creation order, and the activity
 * in front. Lifecycle callbacks registered in init keep the list and currActivity up to date.
 * getApplication tries the stored application, then the current activity's application, then a
 * reflective ActivityThread call. exitApp finishes a copy of the tracked activities and kills the
 * process. Every access to activityList synchronizes on the list itself.
 */
package utils.kkutils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

import utils.kkutils.common.LogTool;

public class AppTool {
    /**
     * The activity in front (the last created or resumed one that is not yet destroyed).
     */
    public static Activity currActivity;
    /**
     * Posts to the main (UI) thread.
     */
    public static Handler uiHandler = new Handler(Looper.getMainLooper());

    static Application application;
    /**
     * Holds the live activities with the oldest first; the last entry is the most recently created
     * one.
     */
    static final List<Activity> activityList = new ArrayList<Activity>();

    /**
     * Called by the Application (and by KKParentActivity, for safety) once: keeps the application and
     * tracks the activities for currActivity and exitApp. A second call with the same application does nothing.
     */
    public static void init(Application app) {
        if (app == null || app == application) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (activityList) {
                    // Removing before adding keeps one entry per activity and moves it to the end.
                    activityList.remove(activity);
                    activityList.add(activity);
                }
                currActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (activityList) {
                    activityList.remove(activity);
                    if (currActivity == activity) {
                        // When the front activity goes away, the newest remaining one takes its
                        // place, or null when none is left. For example, with the list [A, B, C]
                        // and C destroyed, B becomes current.
                        currActivity = activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
                    }
                }
            }
        });
    }

    public static Application getApplication() {
        if (application != null) {
            return application;
        }
        if (currActivity != null) {
            return currActivity.getApplication();
        }
        try {
            // Last resort through a hidden platform method; any failure is logged and null is
            // returned.
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            LogTool.ex(e);
        }
        return null;
    }

    /**
     * Finishes every open activity and ends the process.
     */
    public static void exitApp() {
        List<Activity> list;
        synchronized (activityList) {
            // The list is copied under the lock, so the loop does not walk the shared list while
            // destroy callbacks remove entries from it.
            list = new ArrayList<Activity>(activityList);
        }
        // An activity created before init but resumed after it is current without being in the
        // list, so it is added here to be finished too.
        if (currActivity != null && !list.contains(currActivity)) {
            list.add(currActivity);
        }
        for (Activity activity : list) {
            try {
                activity.finish();
            } catch (Exception e) {
                LogTool.ex(e);
            }
        }
        currActivity = null;
        Process.killProcess(Process.myPid());
    }
}
