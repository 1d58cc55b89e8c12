// Stand-in for the ad router's com.github.router.ad.AdBean: holds a filled ad.
package com.github.router.ad;

public class AdBean<T extends Ad> {
    private final T ad;

    public AdBean(T ad) {
        this.ad = ad;
    }

    public T getAd() {
        return ad;
    }
}
