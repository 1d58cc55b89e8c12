/*
 * Shows the settings and personal-center screen: it wires each row to a navigation, dialog or
 * account action and fills in the user name, avatar, VIP expiry and ICP text. It keeps the VIP
 * entry in step with the stored login data. A cancelled payment arrives as an EventBus string
 * event that only sets a flag; the next onResume turns that flag into one interstitial ad for
 * non-VIP users. While that ad is requested, backEnabled is false, so the back key is ignored
 * until an ad-state callback sets it again. Logout and account deletion both end by navigating
 * away and finishing this screen.
 */
package fit.moling.cameragame.ui.settings

import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide
import com.github.commons.base.a_2
import com.github.commons.d.h0
import com.github.router.ad.AdStateListener
import com.github.router.ad.InstlAd
import com.github.pelrivio.login.LoginHelper

import fit.moling.cameragame.R
import fit.moling.cameragame.databinding.SettingsActivityBinding
import fit.moling.cameragame.utils.ClipboardNavigator
import fit.moling.cameragame.utils.PageNavigator
import fit.moling.cameragame.ui.dialog.DialogBuilder
import fit.moling.cameragame.ui.dialog.LoadingDialog
import fit.moling.cameragame.ui.main.MainActivity

import java.text.SimpleDateFormat
import java.util.Locale

import galbedex.lib.MKMP
import galbedex.lib.helper.AdHelper
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.utils.AppUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 个人中心/设置
 */
class SettingsActivity : BaseSimpleBindingActivity<SettingsActivityBinding>() {

    /**
     * Set by onEvent and cleared by onResume, so each cancel-pay event leads to at most one ad
     * request.
     */
    private var cancelPayPending = false
    private var interstitialAd: InstlAd? = null
    /**
     * True from the ad request until the load callback or a load failure; onResume checks it so a
     * second ad is not requested while one is pending.
     */
    private var adShowing = false
    /**
     * Read by onBackPressed; cleared in onResume just before the ad request and set again by each
     * of the four ad-state callbacks.
     */
    private var backEnabled = true

    override fun getLayoutId(): Int = R.layout.settings_activity

    override fun onBackPressed() {
        if (backEnabled) {
            super.onBackPressed()
        }
        // 广告展示期间拦截返回键
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check keeps a repeated onCreate from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.logout.setOnClickListener { onLogoutClick(it) }  // 退出登录按钮

        binding.back.setOnClickListener { onBackClick(it) }

        // One loading dialog is shared by every tap on the delete-account row.
        val loadDialog = LoadingDialog(this)
        binding.deleteAccount.setOnClickListener { onDeleteAccountClick(loadDialog, it) }

        binding.help.setOnClickListener { this.onHelpClick(it) }
        binding.privacyPolicy.setOnClickListener { this.onPrivacyClick(it) }
        binding.userAgreement.setOnClickListener { this.onAgreementClick(it) }
        binding.feedback.setOnClickListener { this.onFeedbackClick(it) }
        binding.about.setOnClickListener { this.onAboutClick(it) }

        val serviceEmail = AppUtils.getAppInfo()?.contact?.email
        // The email row gets a click handler only when the app info has a non-empty contact email;
        // otherwise tapping it does nothing.
        if (serviceEmail?.isNotEmpty() == true) {
            val email = AppUtils.getAppInfo()?.contact?.email
            binding.serviceEmail.setOnClickListener { v -> onServiceEmailClick(email, v) }
        }

        // With the VIP entry switch off, the about row is hidden along with the VIP entry.
        if (!ClipboardNavigator.isVipEntryEnabled()) {
            binding.vipEntry.visibility = View.GONE
            binding.about.visibility = View.GONE
        }

        refreshVipStatus()

        val userInfo = AppUtils.getLoginRespData()?.userInfo
        val username = userInfo?.username
        // A username that passes the phone-number check is shown masked; any other username shows
        // the nickname instead.
        binding.tvUsername.text = if (AppUtils.isPhoneNumRight(username)) maskPhone(username!!)
        else userInfo?.nickname

        val figureUrl = AppUtils.getFigureUrl(userInfo!!.id!!)
        // The avatar is loaded only when a non-empty URL comes back for the user id; otherwise the
        // layout's image stays.
        if (!figureUrl.isNullOrEmpty()) {
            Glide.with(this).load(figureUrl).into(binding.ivAvatar)
        }

        binding.tvIcp.text = AppUtils.getAppInfo()?.icpApp
    }

    override fun onDestroy() {
        super.onDestroy()
        interstitialAd?.destroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        // Strings other than the cancel-pay action are ignored.
        if (action == "fit.moling.cameragame.ACTION_ON_CANCEL_PAY") {
            cancelPayPending = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (!AppUtils.isVip() && cancelPayPending && !adShowing) {
            // The flag is reset before the ad is shown, so returning to this screen again shows no
            // further ad unless a new cancel-pay event arrives.
            cancelPayPending = false
            backEnabled = false
            showInterstitialAd()
        }
        // Runs on every resume, so changes to the stored login data made while away show up here.
        refreshVipStatus()
    }

    private fun showInterstitialAd() {
        adShowing = true
        // The first lambda receives the loaded ad bean; keeping its ad lets onDestroy and
        // onDismiss release it.
        AdHelper.loadAndShowInstlAd(this, true, true, false, 2000,
            { adBean ->
                interstitialAd = adBean.ad
                adShowing = false
            },
            object : AdStateListener {
                override fun onClicked() {
                    backEnabled = true
                }

                override fun onDismiss() {
                    backEnabled = true
                    interstitialAd?.destroy()
                }

                override fun onLoadFail() {
                    backEnabled = true
                    adShowing = false
                }

                override fun onShow() {
                    backEnabled = true
                }
            }
        )
    }

    // 刷新VIP的显示
    private fun refreshVipStatus() {
        // A missing expiry becomes 0, which is always in the past, so the expiry text is left as
        // it is; an expiry one day ahead gives a positive difference and a formatted date.
        val vipExpires = AppUtils.getLoginRespData()?.userInfo?.vipExpires ?: 0L
        if (vipExpires - System.currentTimeMillis() > 0) {
            binding.tvVipExpires.text = "VIP将于${SimpleDateFormat("yyyy-MM-dd到期", Locale.CHINA).format(vipExpires)}"
        }

        if (AppUtils.isVip()) { // 取消vip入口
            binding.vipEntry.visibility = View.GONE
        }
    }

    /**
     * Keeps the first three characters and everything from index 7 on, so 12345678901 becomes
     * 123****8901; anything shorter than 11 characters gives an empty string.
     */
    private fun maskPhone(phone: String?): String {
        if ((phone?.length ?: 0) < 11) return ""
        val s = phone!!.substring(0, 3)
        val e = phone.substring(7)
        return "${s}****${e}"
    }

    // 私有政策
    private fun onPrivacyClick(v: View?) {
        PageNavigator.openWebPage(this, AppUtils.getPolicyUrl(), "隐私政策")
    }

    // 用户协议
    private fun onAgreementClick(v: View?) {
        PageNavigator.openWebPage(this, AppUtils.getAgreementUrl(), "用户协议")
    }

    // 意见反馈
    private fun onFeedbackClick(v: View?) {
        PageNavigator.openFeedback(this)
    }

    // 关于我们
    private fun onAboutClick(v: View?) {
        PageNavigator.openAbout(this)
    }

    // 退出登录
    private fun onLogoutClick(v: View?) {
        DialogBuilder(this).setMessage("确认退出当前账号吗？")
            .setNegativeButton("取消", null).setPositiveButton("确定") { performLogout(it) }
            .show()
    }

    private fun performLogout(v: View) {
        // Login state is cleared before navigating, then this screen finishes; the last call is
        // passed the main activity's class name.
        LoginHelper.logout()
        PageNavigator.navigateAfterLogout(this)

        finish()

        // 关闭主页
        a_2.j().d(MainActivity::class.java.name)
    }

    private fun onServiceEmailClick(email: String?, v: View) {
        DialogBuilder(this).setTitle("客服邮箱").setMessage(email)
            .setPositiveButton("复制") { copyServiceEmail(email, it) }
            .setNegativeButton("关闭", null)
            .show()
    }

    private fun copyServiceEmail(email: String?, v: View) {
        ClipboardNavigator.copyToClipboard(this, "客服邮箱", email, "已复制到剪贴板")
    }

    // 关闭本页
    private fun onBackClick(v: View?) {
        onBackPressed()
    }

    private fun onDeleteAccountClick(loadDialog: LoadingDialog, v: View?) {
        // VIP users are warned that their paid privileges are deleted too.
        val msg = if (AppUtils.isVip()) "您当前是付费服务，注销账号将删除所有数据，包括您已付费服务特权，确定要注销吗？" else "确认注销账号及你在本应用中的所有数据吗？"
        // The positive button only closes the dialog; the deletion runs on the negative button.
        DialogBuilder(this).setMessage(msg).setPositiveButton("取消", null)
            .setNegativeButton("仍要注销") {
                loadDialog.setMessage("账号注销处理中...")
                loadDialog.show()

                // On success the login is cleared at once, while dismissing the dialog, the
                // message, navigation and finishing wait 1000 ms, posted on the delete-account
                // view; on failure the dialog closes immediately.
                MKMP.getInstance().api().deleteAccount(object : RespCallback {
                    override fun onResponse(success: Boolean, code: Int, msg: String) {
                        if (success) {
                            LoginHelper.logout()
                            binding.deleteAccount.postDelayed({
                                loadDialog.dismiss()
                                h0.z("账号已注销")

                                PageNavigator.navigateAfterLogout(this@SettingsActivity)
                                finish()

                                a_2.j().d(MainActivity::class.java.name)  // 关闭主页
                            }, 1000)
                        } else {
                            loadDialog.dismiss()
                            h0.z("账号注销失败")
                        }
                    }
                })
            }
            .show()
    }

    // 帮助与反馈
    private fun onHelpClick(v: View?) {
        PageNavigator.openHelp(this)
    }

    override fun useLightMode(): Boolean = true
}
