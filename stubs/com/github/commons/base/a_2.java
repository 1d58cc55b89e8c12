// Stand-in for the maker's activity stack com.github.commons.base.a_2, fed by lifecycle callbacks.
package com.github.commons.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements Application.ActivityLifecycleCallbacks {
    private static final a_2 INSTANCE = new a_2();
    /** Live activities, oldest first. */
    private final List<Activity> activities = new ArrayList<>();

    public static a_2 h() {
        return INSTANCE;
    }

    /** The newest activity of that class that is not finishing, or null. */
    public Activity getActivity(String className) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i);
            if (a.getClass().getName().equals(className) && !a.isFinishing()) {
                return a;
            }
        }
        return null;
    }

    /** Finishes every activity except those of the named class. */
    public void f(String className) {
        for (Activity a : new ArrayList<>(activities)) {
            if (!a.getClass().getName().equals(className)) {
                a.finish();
            }
        }
    }

    /** The top (newest) activity, or null. */
    public Activity k() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every activity but the newest: the screen in front (e.g. a login just opened) stays. */
    public void b() {
        for (Activity a : new ArrayList<>(activities.subList(0, Math.max(0, activities.size() - 1)))) {
            a.finish();
        }
    }

    void clear() {
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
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
}
