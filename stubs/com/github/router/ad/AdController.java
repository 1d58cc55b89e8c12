// Stand-in for the ad SDK router's com.github.router.ad.AdController: what the app allows the ad SDKs.
package com.github.router.ad;

public interface AdController {
    boolean canAdShow();

    boolean canReadAppList();

    boolean canReadLocation();

    boolean canReadMacAddress();

    boolean canReadPhoneState();

    boolean canUseStorage();

    String getImei();

    String getMacAddress();

    String getOaid();

    boolean isPersonalAdsEnabled();

    boolean isProgrammaticAdsEnabled();

    boolean supportMultiProcess();
}
