/*
 * Holds the single Application object in a static field for global access and keeps a list of
 * activities that callers add and remove by hand.
 */
package com.meltevel;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The application; keeps the list of screens that are alive.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    final List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }
}
