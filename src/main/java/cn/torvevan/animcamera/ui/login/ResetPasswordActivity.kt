/*
 * Connects ResetPasswordViewModel to the screen. Each event LiveData from the view model leads to
 * a fixed message passed to h0.y, and the two loading states share one LoadingDialog. The view
 * model receives input through the binding's viewModel variable and does the phone check, the code
 * sending and the password saving itself.
 */
package cn.torvevan.animcamera.ui.login

import android.os.Bundle
import b.d.a.e.h0
import cn.torvevan.animcamera.databinding.ResetPasswordActivityBinding
import cn.torvevan.animcamera.helper.ActivityRouter
import cn.torvevan.animcamera.ui.dialog.LoadingDialog
import fit.moling.cameragame.R
import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils

/**
 * Reset password by SMS code: the phone must belong to a user, then a code is sent and the new
 * password saved with it. Success goes back to the login screen.
 */
class ResetPasswordActivity : BaseBindingActivity<ResetPasswordViewModel, ResetPasswordActivityBinding>() {
    private val loadingDialog by lazy { LoadingDialog(this) }

    override fun getViewModelClass() = ResetPasswordViewModel::class.java

    override fun getLayoutId() = R.layout.reset_password_activity

    override fun useFullScreenMode() = true

    override fun useLightMode() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.appName.text = AppUtils.appName
        viewModel.invalidPhone.observe(this, EventObserver { h0.y("手机号格式错误") })
        viewModel.userNotExists.observe(this, EventObserver { h0.y("该手机号未注册") })
        viewModel.smsSent.observe(this, EventObserver { h0.y(if (it) "验证码发送成功" else "验证码发送失败") })
        viewModel.rateLimited.observe(this, EventObserver { h0.y("验证码发送过于频繁，请稍后再试") })
        viewModel.codeEmpty.observe(this, EventObserver { h0.y("请输入正确的验证码") })
        viewModel.passwordEmpty.observe(this, EventObserver { h0.y("密码不能为空") })
        // The error text from the view model is shown as it is, unlike the other fixed messages.
        viewModel.resetError.observe(this, EventObserver { h0.y(it) })
        viewModel.resetSuccess.observe(this, EventObserver {
            h0.y("密码重置成功，请重新登录")
            // Opens the login screen, then finish removes this one so that back does not return to
            // it.
            ActivityRouter.openLogin(this)
            finish()
        })
        // Both loading states share one dialog. Whichever turns false dismisses it, and the
        // message shown comes from the one that last turned true.
        viewModel.checkingUser.observe(this) { onLoadingChanged(it, "正在发送验证码...") }
        viewModel.submitting.observe(this) { onLoadingChanged(it, "提交中...") }
    }

    private fun onLoadingChanged(isLoading: Boolean?, message: String) {
        // A null value dismisses the dialog, the same as false.
        if (isLoading == true) {
            loadingDialog.setMessage(message)
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }
    }
}
