package com.dranonex.framework.adapter.router;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * Follows the app's activities through their life cycle: the last one created and not yet
 * destroyed is the one on top.
 */
public class RouterTracker {
    private static final LinkedList<Activity> sActivities = new LinkedList<>();

    public static void track(Application application) {
        sActivities.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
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
        });
    }

    /** The app's activity now on top, or null when there is none. */
    public static Activity peekActivity() {
        return sActivities.isEmpty() ? null : sActivities.getLast();
    }
}
