// Stand-in for the SMS platform's com.mob.MobSDK: keeps the app key it is initialized with.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static String appKey;

    public static void init(Context ctx, String key, String secret) {
        context = ctx.getApplicationContext();
        appKey = key;
    }

    public static String getAppkey() {
        return appKey;
    }

    public static Context getContext() {
        return context;
    }
}
