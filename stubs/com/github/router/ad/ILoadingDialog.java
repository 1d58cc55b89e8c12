// Stand-in for the ad router's com.github.router.ad.ILoadingDialog, shown while a reward video loads.
package com.github.router.ad;

public interface ILoadingDialog {
    void show();

    void dismiss();
}
