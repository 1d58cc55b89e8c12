/*
 * Drives the password sign-in screen. The layout binding gets the view model, and the phone and
 * password fields are prefilled from AppUtils' stored credentials. After that, the activity reacts
 * to the view model's LiveData. A login result opens the main screen and closes this one, message
 * events go to h0.y, and the loading flag shows or hides one lazily built dialog.
 */
package cn.torvevan.animcamera.ui.login

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import b.d.a.e.h0
import cn.torvevan.animcamera.databinding.LoginPasswordActivityBinding
import cn.torvevan.animcamera.helper.ActivityRouter
import cn.torvevan.animcamera.ui.dialog.LoadingDialog
import com.github.pelrivio.login.LoginByPasswordViewModel
import fit.moling.cameragame.R
import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils

class LoginPasswordActivity : BaseBindingActivity<LoginByPasswordViewModel, LoginPasswordActivityBinding>() {
    private val loadingDialog by lazy { LoadingDialog(this) }

    override fun getViewModelClass() = LoginByPasswordViewModel::class.java

    override fun getLayoutId() = R.layout.login_password_activity

    override fun useFullScreenMode() = true

    override fun useLightMode() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.registerText.setOnClickListener { onRegisterClick(it) }
        // Caps the password at 11 characters; the filter cuts off any longer input.
        binding.passwordInput.filters = arrayOf(InputFilter.LengthFilter(11))
        viewModel.phoneNum.value = AppUtils.getUsername()
        viewModel.password.value = AppUtils.getPassword();
        // Finishing after openMain keeps the login form off the back stack.
        viewModel.loginResultEvent.observe(this, EventObserver {
            ActivityRouter.openMain(this@LoginPasswordActivity)
            finish()
        })
        viewModel.toastEvent.observe(this, EventObserver {
            // The view model's English text for an empty password is swapped for a localized
            // message; any other text passes through unchanged.
            val toastStr = when (it) {
                "password is empty" -> "密码不能为空"

                else -> it
            }
            h0.y(toastStr)
        })
        viewModel.isLoadingLiveData.observe(this) { onLoadingChanged(it) }
        viewModel.invalidPhone.observe(this, EventObserver {
            h0.y("手机号格式错误")
        })
        binding.forgotPasswordText.setOnClickListener { this.onForgetPasswordClick(it) }
        binding.titleText.text = AppUtils.appName
    }

    private fun onLoadingChanged(isLoading: Boolean?) {
        // Null counts as not loading, so an unset flag dismisses the dialog.
        if (isLoading == true) {
            loadingDialog.setMessage("登录中...")
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }
    }

    private fun onRegisterClick(view: View) {
        // The register link switches to registration and finishes this screen, so the two screens
        // never stack.
        ActivityRouter.openRegister(this)
        finish()
    }

    private fun onForgetPasswordClick(view: View) {
        ActivityRouter.openResetPassword(this)
        finish()
    }
}
