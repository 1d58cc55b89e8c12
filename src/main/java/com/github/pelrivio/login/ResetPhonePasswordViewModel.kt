/*
 * Drives a reset-password-by-SMS screen: input arrives through LiveData fields and outcomes leave
 * as one-shot Event LiveData for the view. A one-second timer started in onCreate derives resend
 * eligibility from the last successful send time kept in MMKV, which gates checkPhoneAndSendCode.
 * Subclasses implement sendSmsCode and feed SMS SDK results back through postResult, which clears
 * the checking state and records the send time.
 */
package com.github.pelrivio.login

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.commons.util.log.Logger
import cn.smssdk.SMSSDK
import com.github.commons.base.entity.AbstractTimer
import com.tencent.mmkv.MMKV
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.utils.AppUtils
import org.json.JSONObject

abstract class ResetPhonePasswordViewModel : LoginByPasswordViewModel() {

    val code = MutableLiveData<String>()

    val userNotExists = MutableLiveData<Event<Unit>>()
    val countdown = MutableLiveData<Event<Int>>()
    val smsSent = MutableLiveData<Event<Boolean>>()
    val passwordEmpty = MutableLiveData<Event<Unit>>()
    val codeEmpty = MutableLiveData<Event<Unit>>()
    val checkingUser = MutableLiveData<Boolean>()
    val resetSuccess = MutableLiveData<Event<Unit>>()
    val resetError = MutableLiveData<Event<String>>()
    val submitting = MutableLiveData<Boolean>()
    val rateLimited = MutableLiveData<Event<Unit>>()
    /**
     * Starts false, so sends stay blocked until the timer's first tick, which onCreate schedules
     * with zero delay.
     */
    private var canResend = false

    /**
     * Each tick posts the elapsed seconds since the last stored send, not the remaining time; a
     * send 45 s ago gives 45 and keeps canResend false, while 60 or more allows a resend.
     */
    private val timer = object : AbstractTimer(true) {
        override fun onTick() {
            val last = MMKV.defaultMMKV().decodeLong(LoginHelper.smsSendTimeKey)
            val elapse = (System.currentTimeMillis() - last) / 1000
            canResend = elapse >= 60
            countdown.value = Event(elapse.toInt())
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        timer.start(0, 1000)
        initData()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        timer.stop()
        release()
    }

    /**
     * Hops to the main looper because handleResult sets LiveData values directly, which must
     * happen on the main thread.
     */
    protected fun postResult(eventCode: Int, resultCode: Int, data: Any?) {
        Handler(Looper.getMainLooper()).post {
            handleResult(data, eventCode, resultCode)
        }
    }

    private fun handleResult(res: Any?, event: Int, result: Int) {
        if (res is Throwable) {
            //失败
            checkingUser.value = false
            // A failure without a message returns with no event, and only checkingUser is cleared.
            val msg = res.message ?: return
            // The message is read as JSON with an int "status"; if parsing fails, the error is
            // printed and the send is reported as failed.
            try {
                val json = JSONObject(msg)
                Logger.log("LoginViewModel", "mob error: $json")
                val status = json.getInt("status")
                // Each listed status maps to its own event; any unlisted status is logged and,
                // like the listed group below, reported as a failed send.
                if (status == 457 || status == 603) {
                    invalidPhone.value = Event(Unit)
                } else if (status == 467) {
                    rateLimited.value = Event(Unit)
                } else if (status == 468) {
                    codeEmpty.value = Event(Unit)
                } else if (status == 463 || status == 464 || status == 465 || status == 478 || status == 472 || status == 477) {
                    smsSent.value = Event(false)
                } else {
                    Logger.log("LoginViewModel", "Mob平台受限了")
                    smsSent.value = Event(false)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                smsSent.value = Event(false)
            }
            return
        }
        // 2: request for a verification code, -1: completed
        if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
            checkingUser.value = false
            if (result == SMSSDK.RESULT_COMPLETE) {
                // Only a completed request stores the send time, which restarts the 60-second
                // window the timer reads; other non-error events are ignored.
                MMKV.defaultMMKV().encode(LoginHelper.smsSendTimeKey, System.currentTimeMillis())
            }//告知验证码成功与否
            smsSent.value = Event(result == SMSSDK.RESULT_COMPLETE)
        }
    }

    abstract fun initData()

    abstract fun release()

    /**
     * Checks stop at the first failure, so at most one validation event fires per attempt.
     */
    fun resetPassword() {
        if (!AppUtils.isPhoneNumRight(phoneNum.value)) {
            invalidPhone.value = Event(Unit)
            return
        }

        if (TextUtils.isEmpty(code.value)) {
            codeEmpty.value = Event(Unit)
            return
        }

        if (TextUtils.isEmpty(password.value)) {
            passwordEmpty.value = Event(Unit)
            return
        }

        submitting.value = true
        // code and password are known to be non-empty here because of the checks above.
        MKMP.api().resetPasswordByCode(phoneNum.value!!, password.value!!, code.value!!, object : RespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                // submitting is cleared on both outcomes; only success also clears the stored
                // password.
                submitting.value = false
                if (success) {
                    AppUtils.clearPassword()
                    resetSuccess.value = Event(Unit)
                } else {
                    resetError.value = Event(msg)
                }
            }
        })

    }


    abstract fun sendSmsCode(phoneNum: String)


    fun checkPhoneAndSendCode() {
        // Returns silently while the 60-second window is open; the view learns the timing only
        // from countdown.
        if (!canResend) {
            return
        }
        //1、检查电话是否正确
        if (AppUtils.isPhoneNumRight(phoneNum.value)) {
            //2、检查这个用户是否存在
            checkingUser.value = true
            MKMP.api().isUserExists(phoneNum.value!!, object : RespCallback {
                override fun onResponse(success: Boolean, code: Int, msg: String) {
                    if (success) {
                        // checkingUser stays true here until handleResult clears it when the SMS
                        // result arrives.
                        sendSmsCode(phoneNum.value!!)
                    } else {
                        checkingUser.value = false
                        userNotExists.value = Event(Unit)
                    }
                }

            })

        } else {
            invalidPhone.value = Event(Unit)
        }
    }


}
