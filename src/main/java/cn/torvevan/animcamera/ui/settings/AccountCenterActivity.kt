/*
 * Deletes the user's account after a confirmation dialog, with warning text that depends on VIP
 * status. One LoadingDialog created in onCreate is passed through the click handlers rather than
 * stored in a field. On server success the saved credentials and login state are cleared first;
 * after a 1000 ms delay the dialog is dismissed and the login screen opens. On failure the dialog
 * closes and a toast reports the error.
 */
package cn.torvevan.animcamera.ui.settings

import android.os.Bundle
import android.view.View
import base.ui.utils.ext.toast
import cn.torvevan.animcamera.databinding.AccountCenterActivityBinding
import cn.torvevan.animcamera.helper.ActivityRouter
import cn.torvevan.animcamera.ui.dialog.LoadingDialog
import cn.torvevan.animcamera.ui.dialog.MyAlertDialog
import com.github.pelrivio.login.LoginHelper
import fit.moling.cameragame.R
import galbedex.lib.MKMP
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.utils.AppUtils

class AccountCenterActivity : BaseSimpleBindingActivity<AccountCenterActivityBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.account_center_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loadingDialog = LoadingDialog(this)
        binding.backButton.setOnClickListener(this::onCloseClick)
        binding.deleteButton.setOnClickListener { onDeleteAccountClick(loadingDialog, it) }
    }

    override fun useLightMode(): Boolean {
        return true
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onDeleteAccountClick(loadingDialog: LoadingDialog, view: View) {
        val content = if (AppUtils.isVip()) {
            "您当前是付费服务，消除账户将删除所有数据，包括您已付费服务特权，确定要消除账户吗？"
        } else {
            "确认消除账号及你在本应用中的所有数据吗？"
        }
        // The labels are swapped relative to the method names: the positive button is "cancel" and
        // does nothing, and the negative button carries out the deletion.
        MyAlertDialog(this)
            .setContent(content)
            .setPositiveButton("取消", null)
            .setNegativeButton("仍要消除") { confirmDeleteAccount(loadingDialog, it) }
            .show()
    }

    private fun confirmDeleteAccount(loadingDialog: LoadingDialog, view: View) {
        loadingDialog.setMessage("账号消除处理中...")
        loadingDialog.show()
        MKMP.api().deleteAccount(object : RespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                if (success) {
                    // Local credentials and the login session are cleared right away, so they are
                    // gone even if the activity goes away during the delay.
                    AppUtils.clearUsername()
                    AppUtils.clearPassword()
                    LoginHelper.logout()
                    // The loading dialog stays visible for the 1000 ms before the success toast
                    // appears.
                    binding.deleteButton.postDelayed({
                        onDeleteSuccess(loadingDialog, this@AccountCenterActivity)
                    }, 1000)
                } else {
                    loadingDialog.dismiss()
                    "账号消除失败".toast()
                }
            }

        })
    }

    private fun onDeleteSuccess(
        loadingDialog: LoadingDialog,
        activity: AccountCenterActivity
    ) {
        loadingDialog.dismiss()
        "账号已消除".toast()
        // This activity does not finish itself here; only the login screen is opened.
        ActivityRouter.openLogin(activity)
    }

}
