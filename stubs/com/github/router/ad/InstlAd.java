// Stand-in for the ad router's com.github.router.ad.InstlAd (interstitial).
package com.github.router.ad;

public class InstlAd extends Ad {
    InstlAd(AdStateListener listener) {
        super(listener);
    }
}
