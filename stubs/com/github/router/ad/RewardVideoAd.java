// Stand-in for the ad router's reward-video ad.
package com.github.router.ad;

public class RewardVideoAd extends Ad {
    RewardVideoAd(RewardAdListener listener) {
        super(listener);
    }

    /** The user watched to the end (a test's call only). */
    public void reward() {
        if (!isDestroyed() && listener != null) {
            ((RewardAdListener) listener).onReward();
        }
    }
}
