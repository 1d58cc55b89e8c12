// Stand-in for the ad router's com.github.router.ad.CustomAdController: an app's own overrides of AdController.
package com.github.router.ad;

public interface CustomAdController extends AdController {
}
