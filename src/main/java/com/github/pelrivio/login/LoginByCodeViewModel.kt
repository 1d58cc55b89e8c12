/*
 * The last send time is kept in MMKV, not in this object, so the 60-second wait carries over to
 * other instances and restarts. A timer republishes the wait as countdownLiveData. onCreate
 * registers the subclass's SDK handler and starts the timer, and onDestroy undoes both. sendCode
 * checks the number and the wait before handing off to sendVerificationCode. login forces an
 * app-config fetch before it reports success.
 */
package com.github.pelrivio.login

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.smssdk.SMSSDK
import com.github.commons.base.entity.AbstractTimer
import com.tencent.mmkv.MMKV
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.LoginRespData
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils
import org.json.JSONObject

/**
 * Logs in with phone number and SMS code. Subclasses send the code through the SMS SDK and hand
 * its answers to onSmsEvent; a new code may be sent 60 seconds after the last one.
 */
abstract class LoginByCodeViewModel : BaseViewModel() {
    val phone = MutableLiveData<String>()
    val code = MutableLiveData<String>()

    /**
     * The two Boolean fields hold state to show. The others carry one-shot Events, so a screen
     * that subscribes again does not replay a toast, an error or a navigation.
     */
    val sendingCodeLiveData = MutableLiveData<Boolean>()
    val loggingInLiveData = MutableLiveData<Boolean>()
    val loginSuccessLiveData = MutableLiveData<Event<Unit>>()
    val toastLiveData = MutableLiveData<Event<String>>()
    val codeExpiredLiveData = MutableLiveData<Event<Unit>>()
    val codeErrorLiveData = MutableLiveData<Event<Unit>>()
    val phoneErrorLiveData = MutableLiveData<Event<Unit>>()
    val sendCodeResultLiveData = MutableLiveData<Event<Boolean>>()
    /** Seconds since the last code was sent (60 or more: a new one may be sent). */
    val countdownLiveData = MutableLiveData<Event<Int>>()

    /**
     * Whole seconds since the stored send time. With no time stored, decodeLong gives 0, so the
     * result is huge and sending is allowed. Example: sent at 10,000 ms and now 25,500 ms gives
     * 15.
     */
    private fun elapsed() = (System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong(LoginHelper.smsSendTimeKey)) / 1000

    private val timer = object : AbstractTimer(true) {
        override fun onTick() {
            // Capped so that observers never see more than 60; 75 seconds elapsed publishes 60.
            countdownLiveData.value = Event(elapsed().coerceAtMost(60).toInt())
        }
    }

    abstract fun sendVerificationCode(phoneNum: String)

    abstract fun registerEventHandler()

    abstract fun unregisterEventHandler()

    override fun onCreate(owner: LifecycleOwner) {
        registerEventHandler()
        timer.start(0, 1000)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        timer.stop()
        unregisterEventHandler()
    }

    fun sendCode() {
        val phoneNum = phone.value
        if (!AppUtils.isPhoneNumRight(phoneNum)) {
            phoneErrorLiveData.value = Event(Unit)
            return
        }
        // Inside the wait the call does nothing: no event is sent and no sending flag is set.
        // Example: 42 seconds after the last send, the request is dropped.
        if (elapsed() < 60) return
        sendingCodeLiveData.value = true
        sendVerificationCode(phoneNum!!)
    }

    /** The SMS SDK's answer, from any thread: event 2 is a code request, result -1 success. */
    fun onSmsEvent(event: Int, result: Int, data: Any?) {
        // The SDK may answer on another thread, and LiveData.value may only be set on the main
        // thread, so all handling is posted to the main looper.
        Handler(Looper.getMainLooper()).post {
            if (event != SMSSDK.EVENT_GET_VERIFICATION_CODE) return@post
            sendingCodeLiveData.value = false
            if (result == SMSSDK.RESULT_COMPLETE) {
                // The time is recorded only on success, so a failed request does not start the
                // wait.
                MMKV.defaultMMKV().encode(LoginHelper.smsSendTimeKey, System.currentTimeMillis())
                sendCodeResultLiveData.value = Event(true)
                return@post
            }
            // Any other failure shape (data that is not a Throwable, a null message, non-JSON
            // text, no status) gives null and counts as a plain failed send.
            val status = runCatching { JSONObject((data as Throwable).message!!).getInt("status") }.getOrNull()
            // These two statuses are reported as a bad phone number, not as a failed send.
            if (status == 457 || status == 603) {
                phoneErrorLiveData.value = Event(Unit)
            } else {
                sendCodeResultLiveData.value = Event(false)
            }
        }
    }

    fun login() {
        val phoneNum = phone.value
        val smsCode = code.value
        if (!AppUtils.isPhoneNumRight(phoneNum)) {
            phoneErrorLiveData.value = Event(Unit)
            return
        }
        if (TextUtils.isEmpty(smsCode)) {
            codeErrorLiveData.value = Event(Unit)
            return
        }
        // Cleared at once on failure, but on success only after the config fetch answers.
        loggingInLiveData.value = true
        MKMP.api().loginByCode(phoneNum!!, smsCode!!, object : RespDataCallback<LoginRespData> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: LoginRespData?) {
                if (!success) {
                    loggingInLiveData.value = false
                    // The checks run in order, so a message containing both words counts as
                    // expired. Any other text is shown as a toast.
                    when {
                        msg.contains("过期") -> codeExpiredLiveData.value = Event(Unit)
                        msg.contains("验证码") -> codeErrorLiveData.value = Event(Unit)
                        else -> toastLiveData.value = Event(msg)
                    }
                    return
                }
                // The number becomes the stored username, and auto-login is switched on before the
                // config fetch starts.
                AppUtils.setUsername(phoneNum)
                MMKV.defaultMMKV().encode(LoginHelper.autoLoginKey, true)
                // The user's config is loaded before the next screen opens.
                MKMP.api().getAppConfig(true) {
                    loggingInLiveData.value = false
                    loginSuccessLiveData.value = Event(Unit)
                }
            }
        })
    }
}
