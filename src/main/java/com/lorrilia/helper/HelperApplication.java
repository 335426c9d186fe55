package com.lorrilia.helper;

import android.app.Application;
import android.content.Context;

import com.dranonex.framework.adapter.router.RouterTracker;

/**
 * The app-wide context, and the activity life cycle that the framework's router follows.
 */
public class HelperApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        RouterTracker.track(this);
    }

    public static Context getContext() {
        return sContext;
    }
}
