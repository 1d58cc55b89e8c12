/*
 * Collects feedback text and submits it through MKMP's api only when it is 10 to 100 characters
 * long, finishing the screen on success. A single LoadingDialog is built in onCreate and passed to
 * every submit click. N() is called on it before the request and e() in the callback. Text of the
 * wrong length, or a failed response, results in a message passed to h0.z instead.
 */
package fit.moling.cameragame.ui.settings

import android.os.Bundle
import android.view.View
import com.github.commons.d.h0
import fit.moling.cameragame.R
import fit.moling.cameragame.databinding.FeedbackActivityBinding
import fit.moling.cameragame.ui.dialog.LoadingDialog
import galbedex.lib.MKMP
import galbedex.lib.entity.FeedbackResp
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseSimpleBindingActivity

class FeedbackActivity : BaseSimpleBindingActivity<FeedbackActivityBinding>() {

    override fun getLayoutId() = R.layout.feedback_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener {
            onBackClicked(it)
        }

        // 反馈提交进度框
        val loadDialog = LoadingDialog(this)
        loadDialog.Q("反馈提交中...")

        binding.btnSubmit.setOnClickListener {
            onSubmitClicked(loadDialog, it)
        }
    }

    override fun useLightMode() = true

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onSubmitClicked(loadDialog: LoadingDialog, view: View) {
        // A null Editable counts as length 0, so it lands in the too-short case.
        val text = binding.etContent.text?.toString()
        val feedback = when {
            // Both bounds are inclusive on the accepted side: 100 characters passes and 101 is
            // rejected, while 10 passes and 9 is rejected.
            text?.length ?: 0 > 100 -> "字数超过限制"
            text?.length ?: 0 < 10 -> "字数太少"
            else -> {
                loadDialog.N()
                MKMP.getInstance().api()
                    .submitFeedback(text!!, object : RespDataCallback<FeedbackResp.Data> {
                        override fun onResponse(
                            success: Boolean,
                            code: Int,
                            msg: String,
                            data: FeedbackResp.Data?
                        ) {
                            // e() runs on both outcomes, before the result is checked.
                            loadDialog.e()
                            if (success) {
                                h0.z("反馈成功")
                                finish()
                            } else {
                                h0.z("反馈失败")
                            }
                        }
                    })
                // Returning skips the h0.z call below, which carries only the validation messages.
                return
            }
        }
        h0.z(feedback)
    }
}
