/*
 * A process-wide singleton: initialize must run first, storing the Application, setting up storage
 * and logging, registering for activity lifecycle callbacks and requesting app info, whose
 * callback may create the ad provider. As the AdController it answers ad-permission and device-ID
 * questions, deferring to customAdController when set and otherwise using permission checks and
 * cached system values. submitPolicyAgreed unlocks MAC reads and ad-provider creation from the app
 * info AppUtils returns. Start and stop counts in the main process track foreground state, post
 * EventBus actions and decide when a splash ad is requested.
 */
package galbedex.lib

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle

import androidx.annotation.Keep

import lib.commons.base.utils.NetworkUtils
import lib.commons.base.utils.PackageUtils
import lib.commons.base.utils.Logger
import lib.log.android.base.local.Log_Local

import com.github.commons.base.BaseInitializer
import com.github.router.ad.AdController
import com.github.router.ad.AdProvider
import com.github.router.ad.CustomAdController
import com.tencent.mmkv.MMKV

import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.InitOption
import galbedex.lib.entity.LocationOption
import galbedex.lib.entity.Theme
import galbedex.lib.net.Api
import galbedex.lib.net.impl.ApiImpl
import galbedex.lib.utils.AppUtils
import galbedex.lib.utils.IPGeoUtil
import galbedex.lib.utils.PermissionUtil
import galbedex.lib.utils.SysInfoUtil

import org.greenrobot.eventbus.EventBus

@Keep
object MKMP : Application.ActivityLifecycleCallbacks, AdController {
    private val api: Api = ApiImpl()
    /**
     * Accessing this before initialize throws, so nearly every member depends on initialize having
     * run.
     */
    private lateinit var application: Application
    /**
     * Activities started and not yet stopped in the main process; it can drop below zero if stops
     * outnumber starts.
     */
    private var foregroundCount = 0
    /**
     * Starting as true means the first start after launch never posts the splash-ad action.
     */
    var isOnForeground = true
        private set
    /**
     * Milliseconds when the app last went to the background (also stamped on each start); compared
     * against a two-minute gap.
     */
    private var leftForegroundTime = 0L

    /**
     * For these caches null means not yet read and an empty string means read but unavailable, so
     * each system query runs at most once.
     */
    private var imeiCache: String? = null
    private var oaidCache: String? = null
    private var mac: String? = null

    internal var adProvider: AdProvider? = null
    var policyAgreed = false
        private set
    var defaultTheme: Theme = Theme()
    val locationOption = LocationOption()

    /**
     * When set, its answer replaces the built-in check; for the ID getters only a non-empty value
     * overrides.
     */
    var customAdController: CustomAdController? = null

    private fun getAppInfo(application: Application) {
        api.getAppInfo(AppInfoCallback(application))
    }

    fun api(): Api {
        return api
    }

    /**
     * Every condition must hold: a missing controller or app config counts as allowed, but a
     * missing ad or a canShow that is null or false blocks ads.
     */
    override fun canAdShow(): Boolean {
        val ad = AppUtils.getAppInfo()?.ad
        return customAdController?.canAdShow() != false && !AppUtils.isVip()
                && AppUtils.getAppConfig()?.showAd != false && ad != null && ad.canShow == true
    }

    override fun canReadAppList(): Boolean {
        return customAdController?.canReadAppList() ?: true
    }


    override fun canReadLocation(): Boolean {
        return customAdController?.canReadLocation() ?: PermissionUtil.hasLocationPermission(application)
    }

    /**
     * Without a custom answer this is true only below Android R and when getMacAddress yields
     * nothing, e.g. before policy agreement or after a placeholder address was blanked.
     */
    override fun canReadMacAddress(): Boolean {
        return customAdController?.canReadMacAddress()
            ?: (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && getMacAddress().isNullOrEmpty())
    }

    /**
     * Likewise true only with the permission, below Android Q, and when getImei yields nothing.
     */
    override fun canReadPhoneState(): Boolean {
        return customAdController?.canReadPhoneState() ?: (PermissionUtil.hasReadPhoneStatePermission(application)
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && getImei().isNullOrEmpty())
    }

    override fun canUseStorage(): Boolean {
        return customAdController?.canUseStorage() ?: PermissionUtil.hasStoragePermission(application)
    }

    fun context(): Context {
        return application
    }

    /**
     * The permission check comes first, so even a custom IMEI is withheld without it; custom
     * values are returned but never cached.
     */
    override fun getImei(): String? {
        if (!PermissionUtil.hasReadPhoneStatePermission(application)) {
            return null
        }
        val customImei = customAdController?.getImei()
        if (!customImei.isNullOrEmpty()) {
            return customImei
        }
        if (imeiCache == null) {
            imeiCache = SysInfoUtil.getImei(application) ?: ""
        }
        return imeiCache
    }

    override fun getMacAddress(): String? {
        if (!policyAgreed) {
            return null
        }
        val customMac = customAdController?.getMacAddress()
        if (!customMac.isNullOrEmpty()) {
            return customMac
        }
        if (mac == null) {
            mac = NetworkUtils.getMacAddress(application) ?: ""
            // Placeholder addresses mean the real MAC is not available
            if (mac == "02:00:00:00:00:00" || mac == "00:00:00:00:00:00") mac = ""
        }
        return mac
    }

    /**
     * Unlike IMEI and MAC, no permission or policy gate applies here.
     */
    override fun getOaid(): String? {
        val customOaid = customAdController?.getOaid()
        if (!customOaid.isNullOrEmpty()) {
            return customOaid
        }
        if (oaidCache == null) {
            oaidCache = SysInfoUtil.getOaid(application) ?: ""
        }
        Logger.d("MKMP", "OAID = $oaidCache")
        return oaidCache
    }

    fun initialize(application: Application, option: InitOption = InitOption()) {
        // Set first because the lifecycle callbacks read application.packageName once registered.
        this.application = application
        if (option.autoInitMMKV) {
            MMKV.initialize(application)
        }
        BaseInitializer.init(application)
        Log_Local.init(application)
        if (PackageUtils.isDebuggable(application)) {
            Logger.setPrintLevel(62)
            Log_Local.enableDebug()
            Log_Local.enableConsoleOutput()
        }
        application.registerActivityLifecycleCallbacks(this)
        SysInfoUtil.getOaid(application)
        getAppInfo(application)
    }

    override fun isPersonalAdsEnabled(): Boolean {
        return customAdController?.isPersonalAdsEnabled() ?: true
    }

    override fun isProgrammaticAdsEnabled(): Boolean {
        return customAdController?.isProgrammaticAdsEnabled() ?: true
    }

    /**
     * The client-side lookup runs even for null info; with an IP, up to three more lookups run,
     * and the return exits the whole method when the IP is null.
     */
    fun locateByIp(info: AppInfo?) {
        IPGeoUtil.getClientGeo { _, city ->
            setCity(city)
        }
        info?.let {
            val ip = it.ip ?: return

            IPGeoUtil.getGeo126Net(ip) { city ->
                setCity(city)
            }
            IPGeoUtil.getGeoIpApi(ip) { city ->
                setCity(city)
            }
            it.douyacunIpGeoToken?.let { token ->
                IPGeoUtil.getGeoDouyacun(token, ip) { city -> setCity(city) }
            }
        }
    }

    /**
     * The first non-null city wins; an empty city is stored but still lets a later result replace
     * it.
     */
    private fun setCity(city: String?) {
        if (AppUtils.getCurrentCity().isNullOrEmpty() && city != null) {
            AppUtils.setCurrentCity(city)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Events from other processes of the app are ignored.
        if (application.packageName == AppUtils.getCurProcessName(activity)) {
            // Returning after more than two minutes in the background shows the splash ad
            if (canAdShow() && !isOnForeground
                && System.currentTimeMillis() - leftForegroundTime > 2 * 60 * 1000
            ) {
                // E.g. stopped at 1,000,000 ms and restarted at 1,150,000 ms: 150,000 exceeds
                // 120,000, so the action is posted.
                EventBus.getDefault().post("galbedex.lib.ACTION_ON_SHOW_SPLASH_AD")
            }
            leftForegroundTime = System.currentTimeMillis()
            foregroundCount++
            if (foregroundCount == 1) {
                isOnForeground = true
                EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_ENTER_FOREGROUND")
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Counted in the same process as the starts. A count at or below zero is treated as
        // background.
        if (application.packageName == AppUtils.getCurProcessName(activity)) {
            foregroundCount--
            if (foregroundCount <= 0) {
                isOnForeground = false
                EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_BACK_TO_BACKGROUND")
                leftForegroundTime = System.currentTimeMillis()
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * The flag is set before anything else so MAC reads and later app-info responses see it; the
     * lookups rerun, but setCity keeps any city already stored.
     */
    fun submitPolicyAgreed() {
        this.policyAgreed = true
        AppUtils.getAppInfo()?.let { appInfo ->
            appInfo.ad?.let {
                if (adProvider == null) {
                    adProvider = AdProvider(
                        application, MKMP, appInfo.ad!!,
                        AppUtils.getChannel(), PackageUtils.isDebuggable(application)
                    )
                }
            }
            locateByIp(appInfo)
        }
    }

    override fun supportMultiProcess(): Boolean {
        // Defaults to single-process support unless the custom controller says otherwise.
        return customAdController?.supportMultiProcess() ?: false
    }
}
