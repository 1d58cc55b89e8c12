// Stand-in for the ad router's com.github.router.ad.AdStateListener.
package com.github.router.ad;

public interface AdStateListener {
    /** No ad filled (the stand-in's answer unless a test set a fill). */
    void onLoadFail();

    void onShow();

    void onDismiss();

    void onClicked();
}
