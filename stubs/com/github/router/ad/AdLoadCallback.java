// Stand-in for the ad router's load callback: gets the filled ad.
package com.github.router.ad;

public interface AdLoadCallback<T extends Ad> {
    void onLoaded(AdBean<T> bean);
}
