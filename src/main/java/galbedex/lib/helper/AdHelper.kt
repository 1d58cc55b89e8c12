/*
 * All three loaders share one guard: without a provider, or when MKMP.canAdShow() is false, the
 * caller gets a failure and nothing loads. Splash and interstitial race the provider against a
 * main-thread timer from withTimeout. Whichever answers first wins, so the caller hears either a
 * load or a failure, never both. The reward ad has no timer.
 */
package galbedex.lib.helper

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.github.router.ad.AdBean
import com.github.router.ad.AdStateListener
import com.github.router.ad.ILoadingDialog
import com.github.router.ad.InstlAd
import com.github.router.ad.RewardAdListener
import com.github.router.ad.RewardVideoAd
import com.github.router.ad.SplashAd
import galbedex.lib.MKMP

/**
 * Loads and shows ads through MKMP's ad provider. When ads may not show, or none fills in time,
 * the caller is told at once (splash: onDone; interstitial: onLoadFail; reward: not rewarded).
 * The width and flags are the ad's display settings, which the provider's SDK takes.
 */
object AdHelper {
    private val handler = Handler(Looper.getMainLooper())

    /** Calls fail unless the ad loads within timeoutMs; returns the call that marks it loaded. */
    private fun withTimeout(timeoutMs: Long, fail: () -> Unit): () -> Boolean {
        // Example with timeoutMs 3000: a load at 1200 ms gets true, and the timer later does
        // nothing. A load at 3500 ms gets false and is dropped.
        var settled = false
        // The timer is never removed; when it fires after a load, it finds settled true and does
        // nothing.
        handler.postDelayed({
            if (!settled) {
                settled = true
                fail()
            }
        }, timeoutMs)
        return {
            val first = !settled
            settled = true
            first
        }
    }

    fun loadAndShowSplashAd(
        activity: Activity, container: ViewGroup, width: Int, fullScreen: Boolean, timeoutMs: Long,
        onLoaded: (AdBean<SplashAd>) -> Unit, onDone: () -> Unit
    ) {
        // fail, dismiss and the timeout can each reach finish, and done keeps onDone to a single
        // call.
        var done = false
        val finish = {
            if (!done) {
                done = true
                onDone()
            }
        }
        val provider = MKMP.adProvider
        if (provider == null || !MKMP.canAdShow()) {
            finish()
            return
        }
        val loaded = withTimeout(timeoutMs, finish)
        // A splash that loads after the timeout is not passed to onLoaded, because onDone has
        // already run.
        provider.loadSplashAd(activity, container, {
            if (loaded()) onLoaded(it)
        }, object : AdStateListener {
            override fun onLoadFail() = finish()

            override fun onShow() {
            }

            override fun onDismiss() = finish()

            override fun onClicked() {
            }
        })
    }

    fun loadAndShowInstlAd(
        activity: Activity, useCache: Boolean, muted: Boolean, fullScreen: Boolean, timeoutMs: Long,
        onLoaded: (AdBean<InstlAd>) -> Unit, listener: AdStateListener
    ) {
        val provider = MKMP.adProvider
        if (provider == null || !MKMP.canAdShow()) {
            listener.onLoadFail()
            return
        }
        val loaded = withTimeout(timeoutMs) { listener.onLoadFail() }
        provider.loadInstlAd(activity, {
            if (loaded()) onLoaded(it)
        }, object : AdStateListener by listener {
            override fun onLoadFail() {
                if (loaded()) listener.onLoadFail()
            }
        })
    }

    /** callback(true) when the user did not earn the reward (no ad, or closed early). */
    fun loadAndShowRewardVideoAd(
        activity: Activity, loadingDialog: ILoadingDialog, useCache: Boolean, muted: Boolean,
        callback: (Boolean) -> Unit
    ) {
        val provider = MKMP.adProvider
        if (provider == null || !MKMP.canAdShow()) {
            callback(true)
            return
        }
        // Set by onReward and read at dismiss. Example: an ad closed before the reward arrives
        // gives callback(true).
        var rewarded = false
        loadingDialog.show()
        provider.loadRewardVideoAd(activity, { loadingDialog.dismiss() }, object : RewardAdListener {
            override fun onReward() {
                rewarded = true
            }

            override fun onLoadFail() {
                loadingDialog.dismiss()
                callback(true)
            }

            override fun onShow() {
            }

            override fun onDismiss() = callback(!rewarded)

            override fun onClicked() {
            }
        })
    }
}
