/*
 * Runs the SMS side of password reset on top of ResetPhonePasswordViewModel. tip turns the
 * inherited countdown into the send-code button's label, and sendSmsCode asks the SMS SDK for a
 * code. eventHandler passes every SDK answer to postResult, but only between initData, which
 * registers it, and release, which removes it.
 */
package cn.torvevan.animcamera.ui.login

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.github.pelrivio.login.LoginHelper
import com.github.pelrivio.login.ResetPhonePasswordViewModel
import com.mob.MobSDK

class ResetPasswordViewModel : ResetPhonePasswordViewModel() {
    /**
     * Text of the send-code button: the seconds left of the 60-second wait, or the prompt.
     */
    val tip: LiveData<String> = Transformations.map(countdown) {
        // peekContent reads without consuming, so an observer using getContentIfNotHandled can
        // still take the same countdown Event.
        val elapse = it.peekContent()
        // Example: 45 seconds elapsed shows "15s"; at 60 or more the prompt text comes back.
        if (elapse >= 60) "获取验证码" else "${60 - elapse}s"
    }

    private val eventHandler = object : EventHandler() {
        override fun afterEvent(event: Int, result: Int, data: Any?) {
            postResult(event, result, data)
        }
    }

    override fun initData() {
        SMSSDK.registerEventHandler(eventHandler)
    }

    override fun release() {
        SMSSDK.unregisterEventHandler(eventHandler)
    }

    override fun sendSmsCode(phoneNum: String) {
        val tmpCode = LoginHelper.getTempCode(MobSDK.getAppkey())
        // TextUtils.isEmpty is true for both null and "", so a missing temp code uses the overload
        // without it.
        if (TextUtils.isEmpty(tmpCode)) {
            SMSSDK.getVerificationCode("86", phoneNum)
        } else {
            SMSSDK.getVerificationCode(tmpCode, "86", phoneNum)
        }
    }

    fun onTipClick() {
        checkPhoneAndSendCode()
    }

    fun submit() {
        resetPassword()
    }
}
