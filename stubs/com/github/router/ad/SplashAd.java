// Stand-in for the ad router's com.github.router.ad.SplashAd.
package com.github.router.ad;

public class SplashAd extends Ad {
    SplashAd(AdStateListener listener) {
        super(listener);
    }

    /** The stand-in has no player to pause, resume or stop. */
    public void onActivityPause() {
    }

    public void onActivityResume() {
    }

    public void onActivityStop() {
    }
}
