/*
 * Supplies SMS verification for code login. It forwards SMSSDK requests and callbacks through one
 * listener object, which registerEventHandler and unregisterEventHandler add and remove as a pair.
 */
package cn.torvevan.animcamera.ui.login

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.github.pelrivio.login.LoginByCodeViewModel
import com.github.pelrivio.login.LoginHelper
import com.mob.MobSDK

class LoginViewModel : LoginByCodeViewModel() {
    val sendText = MutableLiveData<String>()
    val agreed = MutableLiveData<Boolean>().apply {
        value = false
    }
    /** 短信验证码监听结果 */
    private val eventListener = object : EventHandler() {
        override fun afterEvent(event: Int, result: Int, data: Any?) {
            // Every SMSSDK callback is forwarded unchanged to the inherited onSmsEvent, so result
            // handling stays in the base view model.
            this@LoginViewModel.onSmsEvent(event, result, data)
        }
    }

    /**
     * 获取验证码
     */
    override fun sendVerificationCode(phoneNum: String) {
        val tmpCode = LoginHelper.getTempCode(MobSDK.getAppkey())
        // A non-empty temp code for the Mob app key selects the three-argument request. A null or
        // empty code falls back to the plain request. Both requests send phone.value.
        if (TextUtils.isEmpty(tmpCode)) {
            SMSSDK.getVerificationCode("86", phone.value)
        } else {
            SMSSDK.getVerificationCode(tmpCode, "86", phone.value)
        }
    }

    /**
     * 注册验证码监听事件
     */
    override fun registerEventHandler() {
        SMSSDK.registerEventHandler(eventListener)
    }

    /**
     * 注销验证码监听事件
     */
    override fun unregisterEventHandler() {
        SMSSDK.unregisterEventHandler(eventListener)
    }
}
