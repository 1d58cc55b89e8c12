// Stand-in for the ad router's reward-video listener.
package com.github.router.ad;

public interface RewardAdListener extends AdStateListener {
    /** The user earned the reward; the stand-in never calls this by itself (see RewardVideoAd.reward()). */
    void onReward();
}
