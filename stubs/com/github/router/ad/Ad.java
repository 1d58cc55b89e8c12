// Stand-in for the ad router's ad base: a filled ad that reports to its listener; tests drive it.
package com.github.router.ad;

public abstract class Ad {
    protected final AdStateListener listener;
    private boolean destroyed;

    protected Ad(AdStateListener listener) {
        this.listener = listener;
    }

    void show() {
        if (!destroyed && listener != null) {
            listener.onShow();
        }
    }

    /** The user closes the ad (a test's call). */
    public void dismiss() {
        if (!destroyed && listener != null) {
            listener.onDismiss();
        }
    }

    /** The user taps the ad (a test's call). */
    public void click() {
        if (!destroyed && listener != null) {
            listener.onClicked();
        }
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
