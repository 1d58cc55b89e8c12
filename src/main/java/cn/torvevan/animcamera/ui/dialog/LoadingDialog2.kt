/*
 * Adapts LoadingDialog to ILoadingDialog by forwarding show and dismiss calls to it.
 */
package cn.torvevan.animcamera.ui.dialog

import android.app.Activity
import com.github.router.ad.ILoadingDialog

class LoadingDialog2(activity: Activity) : ILoadingDialog {

    private val dialog = LoadingDialog(activity)

    override fun show() {
        dialog.L()
    }

    override fun dismiss() {
        dialog.e()
    }
}
