/*
 * Runs the settings screen: each row's click goes to a router screen, a web page, a dialog or an
 * account action. VIP and charging state from AppUtils decide whether the purchase area and
 * contact row are shown. The screen registers with EventBus in onCreate and unregisters in
 * onDestroy. While registered, a pay-cancel event sets a flag that the next onResume uses to show
 * one interstitial ad, with the back key blocked until an ad callback restores it.
 */
package cn.torvevan.animcamera.ui.settings

import android.os.Bundle
import android.view.View

import common.lib.util.ui.ToastUtils

import cn.torvevan.animcamera.databinding.SettingsActivityBinding
import cn.torvevan.animcamera.helper.ActivityRouter
import cn.torvevan.animcamera.helper.ImageUtils
import cn.torvevan.animcamera.ui.dialog.LoadingDialog
import cn.torvevan.animcamera.ui.dialog.MyAlertDialog

import com.github.router.ad.AdStateListener
import com.github.router.ad.InstlAd
import com.github.pelrivio.login.LoginHelper

import fit.moling.cameragame.R

import galbedex.lib.MKMP
import galbedex.lib.helper.AdHelper
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.utils.AppUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingsActivity : BaseSimpleBindingActivity<SettingsActivityBinding>() {

    /**
     * Holds the ad from the load callback so that onDismiss and onDestroy can destroy it.
     */
    private var interstitialAd: InstlAd? = null
    /**
     * Set by onEvent and used only once by onResume, which clears it before showing the ad.
     */
    private var payCancelled = false
    /**
     * True while an ad load is pending, so that a second onResume does not start another load.
     */
    private var adShown = false
    /**
     * onBackPressed ignores back while this is false. onResume clears it before an ad, and each
     * AdStateListener callback sets it again.
     */
    private var backEnabled = true

    override fun getLayoutId(): Int = R.layout.settings_activity

    override fun onBackPressed() {
        if (backEnabled) {
            super.onBackPressed()
        }
    }

    override fun useLightMode(): Boolean = true

    private var email: String? = null
    /**
     * The isRegistered check keeps this object registered only once with the default bus.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.tvLogout.setOnClickListener { onLogoutClick() }
        binding.ivClose.setOnClickListener { onBackClick() }
        // One LoadingDialog is created per activity and reused by every delete attempt.
        val loadingDialog = LoadingDialog(this)
        binding.tvAccount.setOnClickListener { onDeleteAccountClick(loadingDialog) }
        binding.itemPermMgr.setOnClickListener { onPermissionManagerClick() }
        binding.tvPolicy.setOnClickListener { onPrivacyClick() }
        binding.tvAgreement.setOnClickListener { onAgreementClick() }
        binding.tvFeedback.setOnClickListener { onFeedbackClick() }
        binding.tvContact.setOnClickListener { onContactClick() }
        binding.btnVipGet.setOnClickListener { onVipClick() }
        // The two checks are independent. A non-charging build hides the purchase view and button
        // even for a non-VIP user.
        if (AppUtils.isVip()) {
            showContactEmail()
            binding.vipView.visibility = View.GONE
        }
        if (!AppUtils.isCharge) {
            binding.vipView.visibility = View.GONE
            binding.btnVipGet.visibility = View.GONE
        }
        binding.tvUserName.text = AppUtils.getUsername()
    }

    /**
     * Returns early on a null or empty email. Otherwise it keeps the email for the contact dialog
     * and the clipboard copy, and it is the only code shown that makes the contact row visible.
     */
    private fun showContactEmail() {
        if (AppUtils.getAppInfo()?.contact?.email.isNullOrEmpty()) return
        email = AppUtils.getAppInfo()?.contact?.email
        email?.let {
            if (it.isNotEmpty()) {
                binding.tvContact.visibility = View.VISIBLE
                binding.contactArrow.visibility = View.VISIBLE
            }
        }
    }

    private fun onVipClick() {
        ActivityRouter.openPay(this)
    }

    private fun showInterstitialAd() {
        // Set before the load starts, and cleared in the callback that hands over the loaded ad or
        // in the load failure.
        adShown = true
        AdHelper.loadAndShowInstlAd(
            this,
            true,
            true,
            false,
            2000,
            { adBean ->
                interstitialAd = adBean.ad
                adShown = false
            },
            object : AdStateListener {
                override fun onClicked() {
                    backEnabled = true
                }

                // A failed load clears both guards, so the user is never left without back.
                override fun onLoadFail() {
                    backEnabled = true
                    adShown = false
                }

                override fun onDismiss() {
                    backEnabled = true
                    interstitialAd?.destroy()
                }

                override fun onShow() {
                    backEnabled = true
                }

            })
    }

    private fun onBackClick() {
        onBackPressed()
    }

    private fun onDeleteAccountClick(loadingDialog: LoadingDialog) {
        // VIP users get a warning that paid privileges are lost too.
        val content = if (AppUtils.isVip()) {
            "您当前是付费服务，消除账户将删除所有数据，包括您已付费服务特权，确定要消除账户吗？"
        } else {
            "确认消除账号及你在本应用中的所有数据吗？"
        }
        MyAlertDialog(this)
            .setContent(content)
            .setPositiveButton("取消", null)
            .setNegativeButton("仍要消除") {
                loadingDialog.setMessage("账号消除处理中...")
                loadingDialog.show()
                MKMP.api().deleteAccount(object : RespCallback {
                    override fun onResponse(success: Boolean, code: Int, msg: String) {
                        // On success, the stored credentials are cleared and the user is logged
                        // out, and then after 1000 ms the dialog closes and login opens. On
                        // failure, the dialog closes at once.
                        if (success) {
                            AppUtils.clearUsername()
                            AppUtils.clearPassword()
                            LoginHelper.logout()
                            binding.tvAccount.postDelayed({
                                loadingDialog.dismiss()
                                ToastUtils.show("账号已消除")
                                ActivityRouter.openLogin(this@SettingsActivity)
                            }, 1000)
                        } else {
                            loadingDialog.dismiss()
                            ToastUtils.show("账号消除失败")
                        }
                    }
                })
            }.show()
    }

    private fun onPrivacyClick() {
        ActivityRouter.openWebView(this, AppUtils.getPolicyUrl(), "隐私政策")
    }

    private fun onAgreementClick() {
        ActivityRouter.openWebView(this, AppUtils.getAgreementUrl(), "用户协议")
    }

    private fun onFeedbackClick() {
        ActivityRouter.openFeedback(this)
    }

    private fun onLogoutClick() {
        MyAlertDialog(this)
            .setContent("确认退出当前账号吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") {
                onLogoutConfirmed()
            }.show()
    }

    /**
     * Logs out and then opens the login screen.
     */
    private fun onLogoutConfirmed() {
        LoginHelper.logout()
        ActivityRouter.openLogin(this)
    }

    private fun onPermissionManagerClick() {
        ActivityRouter.openPermissionManager(this)
    }

    private fun onContactClick() {
        // Shows the email kept by showContactEmail; confirming copies it to the clipboard.
        MyAlertDialog(this)
            .setTitle("客服邮箱")
            .setContent(email)
            .setPositiveButton("确定") {
                onClipBoardClick()
            }.setCancelable(false)
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys any ad still held, after the base class teardown.
        interstitialAd?.destroy()
        EventBus.getDefault().unregister(this)
    }

    private fun onClipBoardClick() {
        ImageUtils.copyToClipboard(this, "客服邮箱", email, "已复制到剪贴板")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        if (action == "cn.torvevan.animcamera.ACTION_ON_CANCEL_PAY") {
            // 取消支付
            payCancelled = true
        }
    }

    override fun onResume() {
        super.onResume()
        // For example, a non-VIP user cancels payment and returns with no ad pending. The flag is
        // cleared so later resumes skip this, back is disabled, and the ad loads.
        if (!AppUtils.isVip() && payCancelled && !adShown) {
            payCancelled = false
            backEnabled = false
            showInterstitialAd()
        }
    }
}
