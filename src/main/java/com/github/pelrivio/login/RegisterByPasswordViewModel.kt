/*
 * Adds registration to the password login. register() sends both fields, and on success it wraps
 * the number in a one-shot Event. checkLoginStatus takes that Event, so repeated calls trigger
 * login() at most once per registration.
 */
package com.github.pelrivio.login

import androidx.lifecycle.MutableLiveData
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.net.callback.RespCallback

/**
 * Registers phone number and password; the screen then calls checkLoginStatus, which logs the
 * new user in once.
 */
class RegisterByPasswordViewModel : LoginByPasswordViewModel() {
    val isRegisterLoading = MutableLiveData<Boolean>()
    val registerToastEvent = MutableLiveData<Event<String>>()
    /** The registered phone number, once registration succeeded. */
    val userInfo = MutableLiveData<Event<String>>()

    fun register() {
        isRegisterLoading.value = true
        // The fields are not checked here; a missing number or password reaches the server as an
        // empty string.
        MKMP.api().register(phoneNum.value ?: "", password.value ?: "", object : RespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                isRegisterLoading.value = false
                if (success) {
                    // phoneNum is read again at answer time, so an edit made during the request
                    // changes the number stored.
                    userInfo.value = Event(phoneNum.value ?: "")
                } else {
                    registerToastEvent.value = Event(msg)
                }
            }
        })
    }

    fun checkLoginStatus() {
        userInfo.value?.getContentIfNotHandled()?.let { login() }
    }
}
