/*
 * Shows a consent dialog whose text links the user agreement and privacy policy titles to web
 * pages, and passes the user's choice to a Boolean callback. The init block wires both buttons and
 * builds the linked text. Each ClickableSpan subclass opens its page through ActivityRouter when
 * tapped.
 */
package cn.torvevan.animcamera.ui.splash

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import b.d.a.e.i0
import cn.torvevan.animcamera.helper.ActivityRouter
import com.github.widget.f.g
import fit.moling.cameragame.R
import galbedex.lib.utils.AppUtils

class PolicyDialog(activity: Activity) : g<PolicyDialog>(activity, R.layout.policy_dialog) {
    /**
     * Gets true from the positive button and false from the negative one. It defaults to a no-op,
     * so a choice made before it is assigned is dropped.
     */
    var listener: (Boolean) -> Unit = {}

    /**
     * Opens the privacy policy URL from AppUtils in a web view titled 隐私政策.
     */
    class PrivacyPolicySpan(private val activity: Activity) : ClickableSpan() {
        override fun onClick(widget: View) {
            ActivityRouter.openWebView(activity, AppUtils.getPolicyUrl(), "隐私政策")
        }
    }

    /**
     * Opens the user agreement URL in the same way, titled 用户协议.
     */
    class UserAgreementSpan(private val activity: Activity) : ClickableSpan() {
        override fun onClick(widget: View) {
            ActivityRouter.openWebView(activity, AppUtils.getAgreementUrl(), "用户协议")
        }
    }

    init {
        // 85% of the screen width, height wraps the content
        J((i0.h() * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Both buttons call listener before e(), so the choice is reported first.
        view.findViewById<View>(R.id.tvNegative).setOnClickListener {
            listener(false)
            e()
        }
        view.findViewById<View>(R.id.tvPositive).setOnClickListener {
            listener(true)
            e()
        }
        view.findViewById<TextView>(R.id.tvContent).run {
            val message = "为向您提供更好的服务，我们可能会收集您的个人信息，并承诺将根据您的意愿和" +
                    "相关法律，严格保管并谨慎使用您的个人信息。请您的使用前点击阅读《用户协议》和《隐私" +
                    "政策》，如果同意，请点击下方“同意”按钮开始我们的服务；否则点击“不同意”退出应" +
                    "用，我们不会收集任何您的信息。\n" +
                    "我们会向您询问是否授权您的如下权限：\n" +
                    "1、设备信息：获取设备识别码，区分和识别用户，统计使用情况。\n" +
                    "2、存储：获取手机图片。\n" +
                    "3、位置信息：生成图片时，可写入位置信息。\n" +
                    "上述权限均不会默认或强制开启收集信息，请放心授权。"
            val privacyPolicySpan = PrivacyPolicySpan(activity)
            val userAgreementSpan = UserAgreementSpan(activity)
            val span = SpannableStringBuilder().apply {
                append(message)
                // Each bracketed title is 6 characters including its 《》 marks, so the span covers
                // the whole title. If a title is removed from message, indexOf gives -1 and
                // setSpan throws.
                setSpan(
                    userAgreementSpan,
                    message.indexOf("《用户协议》"),
                    message.indexOf("《用户协议》") + 6,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                setSpan(
                    privacyPolicySpan,
                    message.indexOf("《隐私政策》"),
                    message.indexOf("《隐私政策》") + 6,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            text = span
            // LinkMovementMethod is what passes taps on the text to the ClickableSpans.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
