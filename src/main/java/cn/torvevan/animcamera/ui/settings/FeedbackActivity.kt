/*
 * Collects free-text feedback, checks it locally and sends it with MKMP.api().submitFeedback. A
 * loading dialog, created once in onCreate with a fixed message, is passed into the click handler.
 * The screen closes only after a successful submit.
 */
package cn.torvevan.animcamera.ui.settings

import android.os.Bundle
import android.view.View
import base.ui.utils.ext.toast
import cn.torvevan.animcamera.databinding.FeedbackActivityBinding
import cn.torvevan.animcamera.ui.dialog.LoadingDialog
import fit.moling.cameragame.R
import galbedex.lib.MKMP
import galbedex.lib.net.callback.ResultCallback
import galbedex.lib.ui.BaseSimpleBindingActivity

class FeedbackActivity : BaseSimpleBindingActivity<FeedbackActivityBinding>() {

    override fun getLayoutId() = R.layout.feedback_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.closeButton.setOnClickListener(this::onCloseClick)
        val loadDialog = LoadingDialog(this)
        loadDialog.setMessage("反馈提交中...")
        binding.submitButton.setOnClickListener { onSubmitClick(loadDialog, it) }
    }

    override fun useLightMode(): Boolean {
        return true
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onSubmitClick(loadDialog: LoadingDialog, view: View) {
        val content = binding.contentEdit.text?.toString()
        // Length is checked first. A null text counts as length 0 and falls through to the empty
        // check, so 101 characters gives the limit message and "" gives the empty message.
        val msg = when {
            content.orEmpty().length > 100 -> {
                "字数超过限制"
            }
            content.isNullOrEmpty() -> {
                "反馈内容不能为空"
            }
            else -> {
                loadDialog.show()
                MKMP.api().submitFeedback(content, object : ResultCallback {
                    override fun onResult(success: Boolean) {
                        // The dialog closes on both outcomes. On failure the activity stays open,
                        // so the typed text remains for a retry.
                        loadDialog.dismiss()
                        if (success) {
                            "反馈成功".toast()
                            finish()
                        } else {
                            "反馈失败".toast()
                        }
                    }
                })
                // This return skips the toast below, which only the two validation messages reach.
                return
            }
        }
        msg.toast()
    }
}
