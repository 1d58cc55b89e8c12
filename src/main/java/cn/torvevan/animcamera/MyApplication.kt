/*
 * Holds process-wide state for the app: a static instance set in onCreate, a cached thread pool
 * and an in-memory trial flag. Policy agreement is stored in MMKV. onCreate re-submits it to MKMP
 * on every start once it is stored, and onPolicyAgreed both stores and submits it. Two callers
 * reach MobSDK start-up through initMobSdk.
 */
package cn.torvevan.animcamera

import android.app.Application
import com.github.pelrivio.login.LoginHelper
import com.mob.MobSDK
import com.tencent.mmkv.MMKV
import galbedex.lib.MKMP
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class MyApplication : Application() {
    /**
     * A cached pool reuses idle threads and creates new ones when all are busy, with no upper
     * bound.
     */
    private val executor: Executor = Executors.newCachedThreadPool()
    private var trialGranted = false

    override fun onCreate() {
        super.onCreate()
        // Set before MKMP.initialize, so instance already works during that call and in anything
        // it starts.
        app = this
        MKMP.initialize(this)
        if (isPolicyAgreed()) {
            MKMP.submitPolicyAgreed()
        }
    }

    /**
     * Returns false until onPolicyAgreed has stored the key.
     */
    fun isPolicyAgreed(): Boolean = MMKV.defaultMMKV().decodeBool(KEY_POLICY_AGREED, false)

    fun onPolicyAgreed() {
        MMKV.defaultMMKV().encode(KEY_POLICY_AGREED, true)
        MKMP.submitPolicyAgreed()
    }

    /** The SMS SDK starts with the config's app, once the policy is agreed. */
    fun onAppConfigLoaded() = initMobSdk()

    /**
     * Both this and onAppConfigLoaded lead to initMobSdk, so MobSDK.init can be reached more than
     * once.
     */
    fun onLoginActivityCreated() = initMobSdk()

    private fun initMobSdk() {
        // Whenever LoginHelper calls back with a key and secret, they go to MobSDK.init with this
        // application as the context.
        LoginHelper.initMobSdk { appKey, appSecret -> MobSDK.init(this, appKey, appSecret) }
    }

    /** Runs work off the main thread. */
    fun getExecutor(): Executor = executor

    /** A free trial earned by watching an interstitial ad. */
    fun setTrialGranted(granted: Boolean) {
        trialGranted = granted
    }

    /** A reward ad is offered until a trial has been granted in this run. */
    fun canShowRewardAd() = !trialGranted

    companion object {
        private const val KEY_POLICY_AGREED = "policy_agreed"
        private var app: MyApplication? = null

        /**
         * Renames the property getter so it does not clash on the JVM with getInstance below;
         * reading it before onCreate throws NullPointerException from app!!.
         */
        @get:JvmName("instance")
        val instance: MyApplication
            get() = app!!

        @JvmStatic
        fun getInstance(): MyApplication = instance
    }
}
