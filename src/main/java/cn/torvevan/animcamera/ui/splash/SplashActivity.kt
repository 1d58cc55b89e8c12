/*
 * Runs the launch gate: it binds the location service, shows the privacy dialog on first use,
 * requests permissions, then fetches app info to show a splash ad while auto-login runs alongside
 * it. The ad callback and the end of autoLogin each set a flag and call tryProceed, which moves on
 * only once mAdDone, mLoginDone and permissionDone are all set and navigationDone is still false.
 * Before leaving it may show an upgrade dialog built from app info read in onCreate. It then
 * routes to the login or main screen depending on the auto-login result.
 */
package cn.torvevan.animcamera.ui.splash

import android.Manifest
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.app.AlertDialog

import lib.common.base.helper.PermissionsRequester
import lib.common.base.util.DateUtils
import lib.common.base.util.DisplayUtils

import cn.torvevan.animcamera.MyApplication
import cn.torvevan.animcamera.databinding.SplashActivityBinding
import cn.torvevan.animcamera.helper.ActivityRouter
import cn.torvevan.animcamera.ui.dialog.LoadingDialog
import cn.torvevan.animcamera.ui.dialog.MyAlertDialog

import com.github.location.LocationService
import com.github.router.ad.SplashAd
import com.github.pelrivio.login.LoginHelper
import com.tencent.mmkv.MMKV

import fit.moling.cameragame.R

import galbedex.lib.MKMP
import galbedex.lib.entity.AppInfo
import galbedex.lib.helper.AdHelper
import galbedex.lib.helper.UpgradeHelper2
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.utils.AppUtils

/**
 * 闪屏页：
 * - 启动并绑定LocationService拿到实例；
 * - 处理隐私政策与权限申请；
 * - 用MKMP拉AppInfo后展示开屏广告并自动登录；
 * - 检查版本更新后跳转下一页面。
 */
class SplashActivity : BaseSimpleBindingActivity<SplashActivityBinding>(),
    ServiceConnection {

    private var mAd: SplashAd? = null
    /**
     * Completion gates read by tryProceed: mAdDone is set by the splash ad's finish callback,
     * mLoginDone by the autoLogin callback, and permissionDone only by the immediate or delayed
     * step at the end of autoLogin, not by the permission flow.
     */
    private var mAdDone = false
    private var mLoginDone = false
    private var mNeedLogin = false // 是否需要跳转登录页
    private var mLocationService: LocationService? = null
    private var permissionDone = false
    private var mPolicyShown = false // 是否弹出了隐私政策弹窗

    /**
     * Main-thread handler for the delayed proceed steps in autoLogin; onDestroy clears all of its
     * pending posts.
     */
    private val mMainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Set by the first tryProceed call that passes every gate, so a later call cannot navigate or
     * show the upgrade dialog a second time.
     */
    private var navigationDone = false

    override fun getLayoutId(): Int = R.layout.splash_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 启动LocationService并绑定以拿到实例
        startService(Intent(this, LocationService::class.java))
        // The instance arrives later in onServiceConnected, so mLocationService may still be null
        // when the policy listener runs, and startLocating is then skipped.
        bindService(Intent(this, LocationService::class.java), this, BIND_AUTO_CREATE)

        // This config fetch only leads to initApp and does not gate navigation.
        MKMP.api().getAppConfig(true) {
            initApp()
        }

        binding.tvStatus.text = "正在初始化..."

        // 权限申请结果回调
        permissionRequester.setCallback { refusedPermissions ->
            handleRefusedPermissions(refusedPermissions)
        }

        // On first launch the permission flow starts only after the user agrees in the policy
        // dialog, and declining finishes the activity; mPolicyShown later lengthens the wait after
        // a failed auto-login.
        if (!MyApplication.instance.isPolicyAgreed()) {
            mPolicyShown = true
            val policyDialog = PolicyDialog(this)
            policyDialog.listener = { isAgreePolicy ->
                if (isAgreePolicy) {
                    MyApplication.instance.onPolicyAgreed()
                    mLocationService?.startLocating()
                    handlePermissionList(getRequiredPermissions())
                } else {
                    finish()
                }
            }
            policyDialog.setCancelable(false)
            mLoadingDialog.show()
            // The policy dialog appears once app info returns, whether or not the request
            // succeeded; the loading dialog covers the wait.
            MKMP.api().getAppInfo(object: RespDataCallback<AppInfo> {
                override fun onResponse(isSuccess: Boolean, errCode: Int, errMsg: String, data: AppInfo?) {
                    mLoadingDialog.dismiss()
                    policyDialog.show()

                }
            })

        } else {
            MKMP.api().reportActive()
            handlePermissionList(getRequiredPermissions())
        }

        // mUpgradeHelper stays null when there is no app info or no upgrade info, and tryProceed
        // then skips the upgrade check.
        val appInfo = AppUtils.getAppInfo()
        if (appInfo?.upgradeInfo != null) {
            this.mUpgradeHelper = UpgradeHelper2(this, appInfo.upgradeInfo!!)
        }
    }

    private val mLoadingDialog  by lazy {
        LoadingDialog(this)
    }

    private fun initApp() {
        MyApplication.instance.onAppConfigLoaded()
    }

    /**
     * 拉取AppInfo后加载开屏广告并处理自动登录
     */
    private fun fetchAppInfo() {
        // The ad and auto-login both start regardless of isSuccess or data; the response only
        // serves as the trigger.
        MKMP.api().getAppInfo(object : RespDataCallback<AppInfo> {
            override fun onResponse(
                isSuccess: Boolean,
                errCode: Int,
                errMsg: String,
                data: AppInfo?
            ) {
                // 加载开屏广告
                val adContainer = binding.container
                // The first callback keeps the SplashAd so the lifecycle overrides and onDestroy
                // can reach it; the second marks the ad finished and tries to proceed. autoLogin
                // starts right after this call without waiting for the ad.
                AdHelper.loadAndShowSplashAd(
                    this@SplashActivity,
                    adContainer,
                    DisplayUtils.getScreenWidth(),
                    false,
                    2000,
                    {
                        mAd = it.getAd()
                    },
                    {
                        mAdDone = true
                        tryProceed()
                    },
                )

                // 处理自动登录
                autoLogin()
            }
        })
    }
    /**
     * 调用LoginHelper自动登录
     */
    private fun autoLogin() {
        // mNeedLogin is set from the result so navigateNext can pick the screen. permissionDone
        // opens after a second config fetch plus 1000 ms on success, after 5000 ms on failure when
        // the policy dialog was shown this launch, or at once otherwise; for example, a
        // first-launch user whose login fails waits 5 s after this callback.
        LoginHelper.autoLogin { isSuccess ->
            mLoginDone = true
            mNeedLogin = !isSuccess

            if (isSuccess) {
                MKMP.api().getAppConfig(true) {
                    mMainHandler.postDelayed({
                        permissionDone = true
                        tryProceed()
                    }, 1000)
                }
            } else {
                if (mPolicyShown) {
                    mMainHandler.postDelayed({
                        permissionDone = true
                        tryProceed()
                    }, 5000)
                } else {
                    permissionDone = true
                    tryProceed()
                }

            }
        }
    }


    /**
     * 最终跳转
     */
    private fun tryProceed() {
        // 前置条件：开屏广告展示完毕 + 登录已执行
        if (!mAdDone || !mLoginDone || !permissionDone || navigationDone) {
            // Whichever of the ad callback and the autoLogin step comes last gets past this check;
            // the earlier call simply returns.
            return
        }

        // 防止重复跳转
        navigationDone = true
        // 检查是否需要更新
        val upgradeHelper = mUpgradeHelper ?: run {
            navigateNext() // 无版本信息，直接跳转
            return
        }

        if (upgradeHelper.hasNew()) {
            // 有新版本，显示更新弹窗
            val builder = AlertDialog.Builder(this)
            builder.setTitle("发现新版本")

            // force is compared with true, so a null force is handled as an optional update.
            if (upgradeHelper.upgradeInfo.force == true) {
                // 强制更新
                builder.setMessage("很遗憾，当前版本已不可用，必须立即更新。")
                builder.setNegativeButton("退出") { dialog, _ -> exitApp(dialog) }
            } else {
                // 可选更新
                builder.setMessage("是否马上更新？")
                builder.setNegativeButton("暂不") { dialog, _ -> skipUpdate(dialog) }
            }

            // The dialog cannot be dismissed, so the user must pick a button. startUpdateDownload
            // uses mUpgradeHelper with !!, which holds because this dialog is built only after the
            // null check above.
            builder.setPositiveButton("更新") { dialog, _ ->
                startUpdateDownload(dialog)
            }.setCancelable(false)

            builder.show()
        } else {
            // 无新版本，直接跳转
            navigateNext()
        }
    }

    private var mUpgradeHelper: UpgradeHelper2? = null

    /**
     * 跳转到下一个页面
     */
    private fun navigateNext() {
        // mNeedLogin is true only when auto-login failed; finish removes the splash either way.
        if (mNeedLogin) {
            ActivityRouter.openLogin(this)
        } else {
            ActivityRouter.openMain(this)
        }
        finish()
    }

    /**
     * 强制更新：退出应用
     */
    private fun exitApp(dialog: DialogInterface) {
        // Finishes only this activity.
        finish()
    }

    /**
     * 可选更新：跳过更新，直接跳转
     */
    private fun skipUpdate(dialog: DialogInterface) {

        navigateNext()
    }

    /**
     * 开始下载更新包
     */
    private fun startUpdateDownload(dialog: DialogInterface) {
        // 显示下载进度弹窗
        val progressDialog = AlertDialog.Builder(this)
            .setTitle("正在更新")
            .setMessage("下载进度：0%")
            .setCancelable(false)
            .show()

        // 调用下载
        mUpgradeHelper!!.download(object : UpgradeHelper2.DownloadCallback {
            // Rewrites the message with the given value; for example, 42 shows 下载进度：42%.
            override fun onProgress(progress: Int) {
                // 更新进度
                    progressDialog.setMessage("下载进度：$progress%")

            }

            // The only button on the failure dialog leads to exitApp, so a failed download does
            // not continue to navigation.
            override fun onFail(msg: String) {
                // 下载失败，提示后关闭
                progressDialog.dismiss()
                AlertDialog.Builder(this@SplashActivity)
                    .setMessage("更新失败")
                    .setNegativeButton("关闭") { d, _ -> exitApp(d) }
                    .setCancelable(false)
                    .show()
            }
        })
    }


    override fun onDestroy() {
        if (mAd != null) {
            mAd?.destroy()
        }
        // Drops the pending 1000 ms or 5000 ms proceed steps so tryProceed cannot run after
        // destruction.
        mMainHandler.removeCallbacksAndMessages(null)
        // Matches the bindService call in onCreate.
        unbindService(this)

        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back and home key events are consumed so the splash cannot be left that way before
        // navigation.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true

        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Pause, resume and stop are forwarded to the ad only once the ad callback has stored one.
     */
    override fun onPause() {
        super.onPause()
        if (mAd != null) {
            mAd!!.onActivityPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mAd != null) {
            mAd!!.onActivityResume()
        }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // The as? cast yields null for any other binder type, which leaves mLocationService null.
        val binder = service as? LocationService.LocationBinder
        this.mLocationService = binder?.service
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }

    override fun onStop() {
        super.onStop()
        if (mAd != null) {
            mAd!!.onActivityStop()
        }
    }

    private val permissionRequester by lazy {
        PermissionsRequester(this)
    }

    private fun getRequiredPermissions(): ArrayList<String> {
        val permissions =  ArrayList<String>()

        // 添加电话状态权限（5天内拒绝过则不再申请）
        val denyReadPhone = MMKV.defaultMMKV().decodeLong("deny_read_phone_state_permission")
        // READ_PHONE_STATE is requested only below Android 10 (API 29), and only when the stored
        // denial time is not within 5 days of now.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!(DateUtils.isWithinDays(5, System.currentTimeMillis(), denyReadPhone))) {
                permissions.add(Manifest.permission.READ_PHONE_STATE)

            }
        }

        // Storage permissions are always requested. Location is requested unless
        // handleRefusedPermissions stored a denial time within the last 5 days.
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)

        // 添加定位权限（5天内拒绝过则不再申请）
        val denyDate = MMKV.defaultMMKV().decodeLong("deny_location_permission_time")
        if (!(DateUtils.isWithinDays(5, System.currentTimeMillis(), denyDate))) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }


        return permissions
    }

    /**
     * When everything is already granted, flow goes straight to fetchAppInfo; otherwise the result
     * arrives through the callback set in onCreate, which calls handleRefusedPermissions.
     */
    private fun handlePermissionList(requiredPermissions: ArrayList<String>) {
        // 判断是否已经授予所有权限
        if (!permissionRequester.hasPermissions(requiredPermissions)) {
            // 请求权限
            permissionRequester.checkAndRequest(
                requiredPermissions
            )
        } else {
            // 已经授予所有权限，继续加载后续功能
            fetchAppInfo()
        }
    }

    /**
     * Phone-state and location entries are removed from the list, and the current time is stored
     * for each one; getRequiredPermissions reads these times to skip the permission for 5 days.
     * Location is recorded only when coarse is among the refused, so a refused fine alone leaves
     * no record. Only a refused READ_EXTERNAL_STORAGE holds up progress.
     */
    private fun handleRefusedPermissions(refusedList: MutableList<String>) {
        if (!refusedList.isEmpty()) {
            var permissionDenied = false

            // 记录拒绝读取电话状态权限
            if (refusedList.remove(Manifest.permission.READ_PHONE_STATE)) {
                MMKV.defaultMMKV().encode(
                    "deny_read_phone_state_permission",
                    System.currentTimeMillis()
                )
            }

            // 记录拒绝定位权限的时间
            if (refusedList.remove(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                refusedList.remove(Manifest.permission.ACCESS_FINE_LOCATION)
                MMKV.defaultMMKV().encode(
                    "deny_location_permission_time",
                    System.currentTimeMillis()
                )
            }
            // 检查是否包含存储权限
            if (refusedList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionDenied = true
            }
            if (permissionDenied) {
                // 显示权限被拒绝提示，设置 cancelable 为 false 以防止用户关闭弹窗
                val builder: MyAlertDialog = MyAlertDialog(this)
                builder.setContent("存储权限被拒绝，可能出现部分功能无法正常使用：如点击无反应、图片无法加载、图标无法保存等")
                // Retry requests only what is left in refusedList after the removals above, so
                // phone-state and location are not asked again; its result comes back into this
                // method.
                builder.setPositiveButton("申请权限",
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // 用户点击申请权限，重新请求权限
                            permissionRequester.checkAndRequest(
                                refusedList
                            )
                        }
                    })
                builder.setNegativeButton("保持拒绝",
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // 保持拒绝，继续加载后续功能
                            fetchAppInfo()
                        }
                    })


                builder.setCancelable(false) // 设置为 false 后点击外部区域和返回键均不能关闭弹窗
                builder.show()
            } else {
                // 未拒绝存储权限，继续加载后续功能
                fetchAppInfo()
            }
        } else {
            // 已经授予所有权限，继续加载后续功能
            fetchAppInfo()
        }
    }

}
