/*
 * Validates both fields before any request. A bad number fires invalidPhone and an empty password
 * fires a toast; neither sets the loading flag. On failure the request clears loading and toasts
 * the server message. On success it stores the credentials and auto-login, forces an app-config
 * fetch, and only then clears loading and fires loginResultEvent. RegisterByPasswordViewModel
 * reuses login().
 */
package com.github.pelrivio.login

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.tencent.mmkv.MMKV
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.LoginRespData
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

/**
 * Logs in with phone number and password; on success both are stored for the next start and
 * auto-login is turned on.
 */
open class LoginByPasswordViewModel : BaseViewModel() {
    val phoneNum = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val invalidPhone = MutableLiveData<Event<Unit>>()
    val toastEvent = MutableLiveData<Event<String>>()
    val isLoadingLiveData = MutableLiveData<Boolean>()
    val loginResultEvent = MutableLiveData<Event<Unit>>()

    fun login() {
        val phone = phoneNum.value
        val pwd = password.value
        if (!AppUtils.isPhoneNumRight(phone)) {
            invalidPhone.value = Event(Unit)
            return
        }
        // TextUtils.isEmpty is true for null as well as "", so an unset field is caught here too.
        if (TextUtils.isEmpty(pwd)) {
            toastEvent.value = Event("password is empty")
            return
        }
        isLoadingLiveData.value = true
        MKMP.api().loginByPassword(phone!!, pwd!!, object : RespDataCallback<LoginRespData> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: LoginRespData?) {
                if (!success) {
                    isLoadingLiveData.value = false
                    toastEvent.value = Event(msg)
                    return
                }
                AppUtils.setUsername(phone)
                AppUtils.setPassword(pwd)
                MMKV.defaultMMKV().encode(LoginHelper.autoLoginKey, true)
                // The user's config is loaded before the next screen opens.
                MKMP.api().getAppConfig(true) {
                    isLoadingLiveData.value = false
                    // A one-shot Event, so a screen that re-subscribes after login does not
                    // navigate a second time.
                    loginResultEvent.value = Event(Unit)
                }
            }
        })
    }
}
