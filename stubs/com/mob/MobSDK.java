// Stand-in for the SMS platform's com.mob.MobSDK: keeps the app key it is initialized with.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static String appKey;

    /**
     * The context and secret are ignored here, unlike the real SDK.
     */
    public static void init(Context ctx, String key, String secret) {
        appKey = key;
    }

    public static String getAppkey() {
        return appKey;
    }
}
