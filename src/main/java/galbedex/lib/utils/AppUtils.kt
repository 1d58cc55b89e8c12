/*
 * Reads the app's name, package, version, channel and MobTechApp keys from the package manager and
 * manifest meta-data. It keeps the server's app info, app config and login response as Gson JSON
 * in the default MMKV, with an in-memory copy of each. Getters return the copy first and fall back
 * to storage; setters update both, and a null removes the key. Username and password are plain
 * MMKV strings, and the current city lives in memory only, so it is gone after a restart. A phone
 * number must match the whole pattern: 13812345678 passes, 12812345678 fails on its second digit.
 */
package galbedex.lib.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import galbedex.lib.MKMP
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.LoginRespData
import galbedex.lib.entity.MobTechApp

/**
 * The app's identity, and what it keeps about the server and the user (in MMKV).
 */
object AppUtils {
    private const val KEY_APP_INFO = "mkmp_app_info"
    private const val KEY_APP_CONFIG = "mkmp_app_config"
    private const val KEY_LOGIN_DATA = "mkmp_login_resp_data"
    private const val KEY_USERNAME = "mkmp_username"
    private const val KEY_PASSWORD = "mkmp_password"

    private val gson = Gson()
    private var appInfo: AppInfo? = null
    private var appConfig: AppConfig? = null
    private var loginRespData: LoginRespData? = null
    private var currentCity: String? = null

    private val context: Context get() = MKMP.context()
    private val mmkv: MMKV get() = MMKV.defaultMMKV()

    val appName: String
        get() = context.applicationInfo.loadLabel(context.packageManager).toString()

    fun getPackageName(): String = context.packageName

    @Suppress("DEPRECATION")
    fun getVersionCode(): Int {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // From Android P on, the long code is read and narrowed to Int; older releases use the int
        // field.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt() else info.versionCode
    }

    /**
     * Any meta-data value is turned into text, so a numeric entry comes back as its decimal
     * string; a missing one gives null.
     */
    private fun metaData(name: String): String? = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.get(name)?.toString()

    /** The manifest's meta-data CHANNEL, or "default". */
    fun getChannel(): String = metaData("CHANNEL") ?: "default"

    /** The SMS app of the manifest's meta-data Mob-AppKey and Mob-AppSecret. */
    val defaultMobApp: MobTechApp?
        get() = MobTechApp().apply {
            // Missing keys become empty strings; the getter always builds a new, non-null object.
            appKey = metaData("Mob-AppKey") ?: ""
            appSecret = metaData("Mob-AppSecret") ?: ""
        }

    /**
     * A missing key and JSON that Gson cannot parse both give null.
     */
    private fun <T> load(key: String, type: Class<T>): T? =
        mmkv.decodeString(key)?.let { runCatching { gson.fromJson(it, type) }.getOrNull() }

    private fun save(key: String, value: Any?) = put(key, value?.let { gson.toJson(it) })

    /**
     * When nothing is stored, the cache stays null, so every call reads storage again.
     */
    fun getAppInfo(): AppInfo? = appInfo ?: load(KEY_APP_INFO, AppInfo::class.java).also { appInfo = it }

    fun setAppInfo(info: AppInfo?) {
        appInfo = info
        save(KEY_APP_INFO, info)
    }

    fun getAppConfig(): AppConfig? = appConfig ?: load(KEY_APP_CONFIG, AppConfig::class.java).also { appConfig = it }

    fun setAppConfig(config: AppConfig?) {
        appConfig = config
        save(KEY_APP_CONFIG, config)
    }

    fun getLoginRespData(): LoginRespData? =
        loginRespData ?: load(KEY_LOGIN_DATA, LoginRespData::class.java).also { loginRespData = it }

    fun setLoginRespData(data: LoginRespData?) {
        loginRespData = data
        save(KEY_LOGIN_DATA, data)
    }

    fun clearLoginRespData() = setLoginRespData(null)

    fun getToken(): String? = getLoginRespData()?.token

    fun getUsername(): String? = mmkv.decodeString(KEY_USERNAME)

    fun setUsername(username: String?) = put(KEY_USERNAME, username)

    fun clearUsername() = setUsername(null)

    fun getPassword(): String? = mmkv.decodeString(KEY_PASSWORD)

    fun setPassword(password: String?) = put(KEY_PASSWORD, password)

    fun clearPassword() = setPassword(null)

    private fun put(key: String, value: String?) {
        // The key is removed rather than stored as null, so the matching getter returns null
        // afterwards.
        if (value == null) mmkv.remove(key) else mmkv.encode(key, value)
    }

    /** VIP while the logged-in user's VIP expiry lies ahead. */
    fun isVip(): Boolean {
        // The expiry is compared with System.currentTimeMillis, so it is read as epoch
        // milliseconds; no login or no expiry gives false.
        val expires = getLoginRespData()?.userInfo?.vipExpires ?: return false
        return expires > System.currentTimeMillis()
    }

    /** Charge mode: the server's config turns it on. */
    val isCharge: Boolean
        get() = getAppConfig()?.charge == true

    fun getPolicyUrl(): String = getAppInfo()?.policyUrl ?: ""

    fun getAgreementUrl(): String = getAppInfo()?.agreementUrl ?: ""

    /** An 11-digit mainland mobile number. */
    fun isPhoneNumRight(phone: String?): Boolean = phone != null && Regex("1[3-9]\\d{9}").matches(phone)

    fun getCurrentCity(): String? = currentCity

    fun setCurrentCity(city: String?) {
        currentCity = city
    }

    fun getCurProcessName(context: Context): String? {
        // The running process whose pid is ours wins; otherwise Android P and later ask
        // Application, and older releases give null.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        am?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.let { return it.processName }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else null
    }
}
