/*
 * Connects the login screen to LoginViewModel. It shows a loading dialog while a code is being
 * sent or a login is running, reports results and errors as short messages, and drives the
 * countdown text for the send-code button. Login is allowed only after the agreement is accepted,
 * and two text views open the agreement and policy pages. A successful login opens the main screen
 * and finishes this activity.
 */
package cn.torvevan.animcamera.ui.login

import android.os.Bundle
import android.text.InputFilter
import b.d.a.e.h0
import cn.torvevan.animcamera.MyApplication
import cn.torvevan.animcamera.databinding.LoginActivityBinding
import cn.torvevan.animcamera.helper.ActivityRouter
import cn.torvevan.animcamera.ui.dialog.LoadingDialog
import fit.moling.cameragame.R
import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils

class LoginActivity : BaseBindingActivity<LoginViewModel, LoginActivityBinding>() {
    override fun getViewModelClass(): Class<LoginViewModel> = LoginViewModel::class.java

    override fun getLayoutId(): Int = R.layout.login_activity

    override fun useFullScreenMode() = true
    override fun useLightMode() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // 手机号不能超过11位,验证码不能超过6位
        binding.phoneInput.filters = arrayOf(InputFilter.LengthFilter(11))
        binding.codeInput.filters = arrayOf(InputFilter.LengthFilter(6))
        // finish() runs after openMain, so this activity is removed from the stack once the main
        // screen has been started.
        viewModel.loginSuccessLiveData.observe(this, EventObserver {
            ActivityRouter.openMain(this)
            finish()
        })
        // Sending a code and logging in share one dialog, so a false value from either observer
        // dismisses it, even if the other operation is still running.
        viewModel.sendingCodeLiveData.observe(this) {
            if (it == true) {
                loadingDialog.setMessage("正在发送验证码...")
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }
        viewModel.loggingInLiveData.observe(this) {
            if (it == true) {
                loadingDialog.setMessage("登录中...")
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }
        viewModel.toastLiveData.observe(this, EventObserver { h0.y(it) })
        viewModel.codeExpiredLiveData.observe(this, EventObserver {
            h0.y("验证码已过期，请重新获取")
        })
        viewModel.sendCodeResultLiveData.observe(this, EventObserver {
            h0.y(if (it) "验证码发送成功" else "验证码发送失败")
        })
        viewModel.codeErrorLiveData.observe(this, EventObserver {
            h0.y("验证码错误")
        })
        viewModel.phoneErrorLiveData.observe(this, EventObserver {
            h0.y("手机号格式错误")
        })
        viewModel.countdownLiveData.observe(this, EventObserver {
            // The value counts seconds elapsed: 15 shows "45", and 60 or more restores the label
            // so a code can be requested again.
            viewModel.sendText.value = if (it >= 60) "获取验证码" else "${60 - it}"
        })
        binding.loginButton.setOnClickListener {
            // Login only runs when agreed is true. Otherwise the user is asked to accept
            // the policy and agreement first.
            if (viewModel.agreed.value == true) {
                viewModel.login()
            } else {
                h0.y("请先阅读并同意《隐私政策》和《用户协议》")
            }
        }
        binding.topTipText.setOnClickListener {
            ActivityRouter.openWebView(this, AppUtils.getAgreementUrl(), "用户协议")
        }
        binding.topTipSunText.setOnClickListener {
            ActivityRouter.openWebView(this, AppUtils.getPolicyUrl(), "隐私政策")
        }
        // Runs after all observers and listeners are in place.
        MyApplication.getInstance().onLoginActivityCreated()
        // Set directly on the view, not through the view model's appName.
        binding.appNameText.text = AppUtils.appName
    }

    /**
     * Created lazily, on first use by an observer, so it is built with this activity as its
     * context after onCreate has started.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
}
