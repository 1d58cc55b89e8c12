/*
 * Drives the registration screen. The layout binding gets the view model, and the activity reacts
 * to its LiveData. Submit checks the phone number with AppUtils before calling register. A login
 * result opens the main screen and finishes. The login and register loading flags share one
 * dialog, each with its own message, and any change to userInfo triggers checkLoginStatus.
 */
package cn.torvevan.animcamera.ui.login

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import b.d.a.e.h0
import cn.torvevan.animcamera.databinding.RegisterActivityBinding
import cn.torvevan.animcamera.helper.ActivityRouter
import cn.torvevan.animcamera.ui.dialog.LoadingDialog
import com.github.pelrivio.login.RegisterByPasswordViewModel
import fit.moling.cameragame.R
import galbedex.lib.entity.Event
import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils

class RegisterActivity : BaseBindingActivity<RegisterByPasswordViewModel, RegisterActivityBinding>() {
    private val loadingDialog by lazy { LoadingDialog(this) }

    override fun getViewModelClass() = RegisterByPasswordViewModel::class.java

    override fun getLayoutId() = R.layout.register_activity

    override fun useFullScreenMode() = true

    override fun useLightMode() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // Caps tvPassword at 11 characters.
        binding.tvPassword.filters = arrayOf(InputFilter.LengthFilter(11))
        viewModel.invalidPhone.observe(this, EventObserver {
            h0.y("手机号格式错误")
        })
        binding.appName.text = AppUtils.appName
        viewModel.loginResultEvent.observe(this, EventObserver {
            ActivityRouter.openMain(this@RegisterActivity)
            finish()
        })
        viewModel.toastEvent.observe(this, EventObserver {
            h0.y(it)
        })
        viewModel.registerToastEvent.observe(this, EventObserver {
            h0.y(it)
        })
        viewModel.isLoadingLiveData.observe(this) { onLoginLoadingChanged(it) }
        viewModel.isRegisterLoading.observe(this) { onRegisterLoadingChanged(it) }
        viewModel.userInfo.observe(this) { onResultEvent(it) }
        binding.submit.setOnClickListener { onRegisterClick(it) }
        binding.appName.text = AppUtils.appName
    }

    private fun onLoginLoadingChanged(isLoading: Boolean?) {
        if (isLoading == true) {
            loadingDialog.setMessage("登录中...")
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }
    }

    private fun onRegisterLoadingChanged(isLoading: Boolean?) {
        // This dialog is shared with login loading, so whichever flag turns false dismisses it,
        // even while the other is still true.
        if (isLoading == true) {
            loadingDialog.setMessage("注册中...")
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }
    }

    private fun onResultEvent(event: Event<*>? ) {
        // The event's contents are ignored; every userInfo change, null included, re-runs
        // checkLoginStatus.
        viewModel.checkLoginStatus()
    }

    private fun onRegisterClick(view: View) {
        val telNum: String? = viewModel.phoneNum.value
        // Invalid numbers never reach register; they get the same format message as the
        // invalidPhone event.
        if(AppUtils.isPhoneNumRight(telNum)) {
            viewModel.register()
        }else{
            h0.y("手机号格式错误")
        }
    }

}
