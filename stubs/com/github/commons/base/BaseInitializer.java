// Stand-in for the maker's library initializer com.github.commons.base.BaseInitializer.
package com.github.commons.base;

import android.app.Application;

public class BaseInitializer {
    private static Application application;

    /** Keeps the application for the helpers and tracks its activities in a_2 (a new one starts an empty stack). */
    public static void init(Application app) {
        if (application != app) {
            a_2.h().clear();
            app.registerActivityLifecycleCallbacks(a_2.h());
            application = app;
        }
    }

    public static Application getApplication() {
        return application;
    }
}
