/*
 * Handles the app-info response: with policy agreed and ad settings present, it creates the shared
 * ad provider if none exists, then starts IP city lookup for any non-null data, even before policy
 * agreement.
 */
package galbedex.lib

import android.app.Application

import lib.commons.base.utils.PackageUtils

import com.github.router.ad.AdProvider

import galbedex.lib.entity.AppInfo
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils

class AppInfoCallback(private val application: Application) : RespDataCallback<AppInfo> {
    override fun onResponse(success: Boolean, code: Int, msg: String, data: AppInfo?) {
        if (data != null && MKMP.policyAgreed) {
            // The null check keeps a provider already made by submitPolicyAgreed.
            if (data.ad != null && MKMP.adProvider == null) {
                MKMP.adProvider = AdProvider(
                    application, MKMP, data.ad!!,
                    AppUtils.getChannel(), PackageUtils.isDebuggable(application)
                )
            }
        }
        data?.let { MKMP.locateByIp(it) }
    }
}
