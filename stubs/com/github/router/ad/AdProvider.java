// Stand-in for the ad router's com.github.router.ad.AdProvider: fills no ad unless a test sets a fill.
package com.github.router.ad;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

public class AdProvider {
    private static boolean fill;
    private static Ad lastShown;

    private final AdController controller;

    /** adInfo is the server's ad settings; the stand-in has no SDK to hand them to. */
    public AdProvider(Application application, AdController controller, Object adInfo, String channel, boolean debug) {
        this.controller = controller;
    }

    /** For tests: true makes every later load fill and show an ad. */
    public static void setFill(boolean fill) {
        AdProvider.fill = fill;
    }

    /** For tests: the last ad shown, to dismiss, click or reward it. */
    public static Ad getLastShown() {
        return lastShown;
    }

    public void loadSplashAd(Activity activity, ViewGroup container, AdLoadCallback<SplashAd> callback, AdStateListener listener) {
        deliver(fill ? new SplashAd(listener) : null, callback, listener);
    }

    public void loadInstlAd(Activity activity, AdLoadCallback<InstlAd> callback, AdStateListener listener) {
        deliver(fill ? new InstlAd(listener) : null, callback, listener);
    }

    public void loadRewardVideoAd(Activity activity, AdLoadCallback<RewardVideoAd> callback, RewardAdListener listener) {
        deliver(fill ? new RewardVideoAd(listener) : null, callback, listener);
    }

    private <T extends Ad> void deliver(T ad, AdLoadCallback<T> callback, AdStateListener listener) {
        if (ad == null || !controller.canAdShow()) {
            listener.onLoadFail();
            return;
        }
        if (callback != null) {
            callback.onLoaded(new AdBean<>(ad));
        }
        lastShown = ad;
        ad.show();
    }
}
