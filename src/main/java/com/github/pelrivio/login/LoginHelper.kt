/*
 * Holds login helpers shared across screens. It picks which Mob app credentials and template code
 * to use, and initializes the SDK once after the policy is agreed. It also runs token-based auto
 * login, gated by an MMKV flag that logout removes.
 */
package com.github.pelrivio.login

import android.text.TextUtils
import com.tencent.mmkv.MMKV
import galbedex.lib.MKMP
import galbedex.lib.net.callback.ResultCallback
import galbedex.lib.utils.AppUtils

object LoginHelper {
    const val autoLoginKey = "auto_login"
    const val smsSendTimeKey = "sms_last_send_time"

    /**
     * Uses the default app's template code only when the key matches that app, otherwise the
     * configured app's, and falls back to an empty string when either is absent.
     */
    fun getTempCode(sdkAppKey: String?): String {
        if (sdkAppKey != null && sdkAppKey == AppUtils.defaultMobApp?.appKey) {
            return AppUtils.defaultMobApp?.tempCode ?: ""
        }
        return AppUtils.getAppConfig()?.mobTechApp?.tempCode ?: ""
    }

    private var configLoaded = false

    /**
     * Runs at most once per process and only after policy agreement; a configured app missing its
     * key or secret is replaced by the default app.
     */
    fun initMobSdk(callback: (String, String) -> Unit) {
        if (!configLoaded && MKMP.policyAgreed) {
            var app = AppUtils.getAppConfig()?.mobTechApp
            if (TextUtils.isEmpty(app?.appKey) || TextUtils.isEmpty(app?.appSecret)) {
                app = AppUtils.defaultMobApp
            }
            callback.invoke(app!!.appKey!!, app.appSecret!!)
            configLoaded = true
        }
    }

    fun logout() {
        MMKV.defaultMMKV().remove(autoLoginKey)
        AppUtils.clearLoginRespData()
        AppUtils.clearPassword()
        MKMP.api().logout()
    }

    /**
     * On success, true is reported only from the completion of getAppConfig(true); on failure,
     * false is reported at once.
     */
    class AutoLoginCallback internal constructor(private val callback: (Boolean) -> Unit) : ResultCallback {

        override fun onResult(success: Boolean) {
            if (success) {
                MKMP.api().getAppConfig(true) {
                    notifyTrue(callback)
                }
            } else {
                callback.invoke(false)
            }
        }

        private fun notifyTrue(callback: (Boolean) -> Unit) {
            callback.invoke(true)
        }
    }

    /**
     * decodeBool yields false when the flag was never set or was removed by logout, so no token
     * login is attempted then.
     */
    fun autoLogin(callback: (Boolean) -> Unit) {
        val autoLogin = MMKV.defaultMMKV().decodeBool(autoLoginKey)
        if (autoLogin) {
            MKMP.api().loginByToken(AutoLoginCallback(callback))
        } else {
            callback.invoke(false)
        }
    }
}
