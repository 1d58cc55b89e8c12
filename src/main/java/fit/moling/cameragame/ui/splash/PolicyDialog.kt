/*
 * Shows a screen-sized dialog with agreement text and reports the user's choice through listener.
 * Assign listener and call setAgreementText before the dialog is shown. Each of the two buttons
 * dismisses the dialog and then calls listener: true from tvAgree, false from tvDisagree.
 */
package fit.moling.cameragame.ui.splash

import android.app.Activity
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View

import com.github.commons.util.ScreenUtils
import com.github.widget.dialog.BaseDialog

import fit.moling.cameragame.databinding.PolicyDialogBinding
import fit.moling.cameragame.utils.PageNavigator

import galbedex.lib.ui.span.ClickableTextSpan
import galbedex.lib.utils.AppUtils

/**
 * The binding defaults to one inflated from the activity's layoutInflater, and its root becomes
 * the dialog's content view.
 */
class PolicyDialog(activity: Activity, private val binding: PolicyDialogBinding = PolicyDialogBinding.inflate(activity.layoutInflater)) : BaseDialog<PolicyDialog>(activity, binding.root) {
    /**
     * Defaults to a no-op, so a button tap without a listener only dismisses.
     */
    var listener: (Boolean) -> Unit = {}
    init {
        // The size scales with the screen: a 1080x2400 screen gives 918x1680.
        setSize((ScreenUtils.getScreenWidth() * 0.85).toInt(), (ScreenUtils.getScreenHeight() * 0.7).toInt())
        binding.tvDisagree.setOnClickListener { dismiss();listener(false) }
        binding.tvAgree.setOnClickListener { dismiss();listener(true) }
    }

    fun setAgreementText(content: String) {
        val graySpanned = SpannableStringBuilder()
        // Falls back to the built-in privacy notice when no text is given
        val agreementText = content.ifEmpty { "为向您提供更好的服务，我们可能会收集您的个人信息，并承诺将根据您的意愿和相关法律，严格保管并谨慎使用您的个人信息。我们使用的一些第三方SDK会在静默或后台情况下获取您的设备信息，如设备标识符（IMEI、IDFA、Android ID、MAC、OAID、IMSI等相关信息）、应用信息（应用崩溃信息、通知开关状态、软件列表等相关信息）、设备参数及系统信息（设备类型、设备型号、操作系统及硬件相关信息）。获取这些信息的SDK名称和其具体使用目的，以及其他隐私相关信息使用情况我们已在《隐私政策》和《用户协议》中说明，请在使用本应用前认真阅读。\n阅读后如果同意我们的政策，请点击下方“同意”按钮开始我们的服务；否则点击“不同意”退出应用，我们不会收集任何您的信息。"}
        graySpanned.append(agreementText)
        val userAgreement: ClickableTextSpan = object : ClickableTextSpan() {
            override fun onClick(widget: View) {
                PageNavigator.openWebPage(activity,AppUtils.agreementUrl,"用户协议")
            }
        }
        val privacyPolicy: ClickableTextSpan = object : ClickableTextSpan() {
            override fun onClick(widget: View) {
                PageNavigator.openWebPage(activity,AppUtils.policyUrl,"隐私政策")
            }
        }
        // Turn the first occurrence of each document title into a clickable link
        val agreementIndex = agreementText.indexOf("《用户协议》", 0, false)
        if (agreementIndex >= 0) {
            // The span end is the start plus the title length, which covers the whole bracketed
            // title.
            graySpanned.setSpan(userAgreement, agreementIndex, "《用户协议》".length + agreementIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        val policyIndex = agreementText.indexOf("《隐私政策》", 0, false)
        if (policyIndex >= 0) {
            graySpanned.setSpan(privacyPolicy, policyIndex, "《隐私政策》".length + policyIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        binding.tvContent.text = graySpanned
        // Without LinkMovementMethod, taps never reach the spans' onClick.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
    }
}
