/*
 * Launches the app's screens from one object: each open method builds an explicit Intent for its
 * screen, optionally with a Uri, ImageInfo, class name or url and title extras, and hands it to
 * one of the guarded startActivity helpers. Those helpers read the target class name and skip the
 * launch when a_2.h().getActivity returns non-null for that name, so such a screen is not started
 * a second time. openLogin and openMain add FLAG_ACTIVITY_NEW_TASK for non-Activity contexts, and
 * openLogin also clears stored login response data after its launch attempt.
 */
package cn.torvevan.animcamera.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import b.d.a.e.i0
import cn.torvevan.animcamera.entity.ImageInfo
import cn.torvevan.animcamera.ui.WebViewActivity
import cn.torvevan.animcamera.ui.album.AlbumActivity
import cn.torvevan.animcamera.ui.album.ViewImageActivity
import cn.torvevan.animcamera.ui.anim.AnimGenerateActivity
import cn.torvevan.animcamera.ui.anim.AnimGuideActivity
import cn.torvevan.animcamera.ui.filter.FilterActivity
import cn.torvevan.animcamera.ui.login.LoginActivity
import cn.torvevan.animcamera.ui.login.LoginPasswordActivity
import cn.torvevan.animcamera.ui.login.RegisterActivity
import cn.torvevan.animcamera.ui.login.ResetPasswordActivity
import cn.torvevan.animcamera.ui.main.CameraActivity
import cn.torvevan.animcamera.ui.main.MainActivity
import cn.torvevan.animcamera.ui.pay.PayActivity
import cn.torvevan.animcamera.ui.settings.AccountCenterActivity
import cn.torvevan.animcamera.ui.settings.FeedbackActivity
import cn.torvevan.animcamera.ui.settings.PermissionMgrActivity
import cn.torvevan.animcamera.ui.settings.SettingsActivity
import cn.torvevan.animcamera.ui.splash.SplashActivity
import cn.torvevan.animcamera.ui.splash.SplashAdActivity
import com.github.commons.base.a_2
import galbedex.lib.utils.AppUtils

object ActivityRouter {
    /**
     * Extra key under which openAnimGenerate and openFilter store the Uri.
     */
    const val KEY_URI = "uri"
    const val KEY_IMAGE_INFO = "image_info"
    /**
     * Extra key for the class name passed to openAlbum; it is only set when a non-null name is
     * given.
     */
    const val KEY_TARGET_CLASS_NAME = "target_class_name"
    fun openAccountCenter(context: Context) {
        startActivity(context, AccountCenterActivity::class.java)
    }
    fun openAlbum(context: Context, targetClassName: String? = null) {
        // A null target goes through the bare class launch, so AlbumActivity then gets no
        // KEY_TARGET_CLASS_NAME extra.
        if (targetClassName == null) {
            startActivity(context, AlbumActivity::class.java)
        } else {
            val intent = Intent(context, AlbumActivity::class.java)
            intent.putExtra(KEY_TARGET_CLASS_NAME, targetClassName)
            startActivity(context, intent)
        }
    }
    fun openAnimGenerate(context: Context, uri: Uri) {
        val intent = Intent(context, AnimGenerateActivity::class.java)
        intent.putExtra(KEY_URI, uri)
        startActivity(context, intent)
    }
    fun openAnimGuide(context: Context) {
        startActivity(context, AnimGuideActivity::class.java)
    }
    fun openCamera(context: Context) {
        startActivity(context, CameraActivity::class.java)
    }
    fun openFeedback(context: Context) {
        startActivity(context, FeedbackActivity::class.java)
    }
    fun openFilter(context: Context, uri: Uri) {
        val intent = Intent(context, FilterActivity::class.java)
        intent.putExtra(KEY_URI, uri)
        startActivity(context, intent)
    }
    fun openLogin(context: Context, codeLogin: Boolean = false) {
        // The password screen is chosen only when codeLogin is false and the config's
        // useVerifyCode is not exactly true, so a null config or null flag counts as false. For
        // example, codeLogin=false with useVerifyCode=true opens LoginActivity.
        val intent = if (!codeLogin && AppUtils.getAppConfig()?.useVerifyCode != true) {
            Intent(context, LoginPasswordActivity::class.java)
        } else {
            Intent(context, LoginActivity::class.java)
        }
        var tmpContext = context
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        // Assigning flags here replaces any flags the intent already had.
        if (context !is Activity) {
            tmpContext = a_2.h().k()
            tmpContext = i0.e(context)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // The launch may be skipped by the duplicate guard, but the clearing and the a_2 call
        // below run either way.
        startActivity(context, intent)
        AppUtils.clearLoginRespData()
        a_2.h().f(LoginActivity::class.java.name)
    }
    fun openMain(context: Context) {
        var intent = Intent(context, MainActivity::class.java)
        var tmpContext = context
        if (context !is Activity) {
            tmpContext = a_2.h().k()
            tmpContext = i0.e(context)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(context, intent)
    }
    fun openPay(context: Activity) {
        startActivity(context, PayActivity::class.java)
    }
    fun openPermissionManager(context: Context) {
        startActivity(context, PermissionMgrActivity::class.java)
    }
    fun openRegister(context: Context) {
        startActivity(context, RegisterActivity::class.java)
    }
    fun openResetPassword(context: Context) {
        startActivity(context, ResetPasswordActivity::class.java)
    }
    fun openSettings(context: Context) {
        startActivity(context, SettingsActivity::class.java)
    }
    fun openSplashAd(context: Context) {
        // Skips the ad screen while a SplashActivity entry is found, on top of the usual check for
        // SplashAdActivity itself.
        if (a_2.h().getActivity(SplashActivity::class.java.name) != null)
            return
        startActivity(context, SplashAdActivity::class.java)
    }
    fun openImageViewer(context: Context, info: ImageInfo) {
        var intent = Intent(context, ViewImageActivity::class.java)
        intent.putExtra(KEY_IMAGE_INFO, info)
        startActivity(context, intent)
    }
    fun openWebView(context: Context, url: String, title: String) {
        var intent = Intent(context, WebViewActivity::class.java)
        // These keys are plain literals, not KEY_* constants.
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        startActivity(context, intent)
    }
    fun startActivity(context: Context, intent: Intent) {
        // Only explicit intents carry a component, so an implicit intent gives null and is dropped
        // without any launch.
        val cls = intent.component?.className
        if (cls == null)
            return
        // A non-null result for the class name means the launch is skipped silently.
        if (a_2.h().getActivity(cls) != null)
            return
        context.startActivity(intent)
    }
    /**
     * Same duplicate guard as the Intent overload, but the intent it builds carries no extras and
     * no flags.
     */
    fun startActivity(context: Context, cls: Class<*>) {
        if (a_2.h().getActivity(cls.name) != null)
            return
        context.startActivity(Intent(context, cls))
    }
    /**
     * Uses the same class-name and duplicate checks as startActivity. When the launch is skipped,
     * no result ever arrives for requestCode.
     */
    fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int) {
        val cls = intent.component?.className
        if (cls == null)
            return
        if (a_2.h().getActivity(cls) != null)
            return
        activity.startActivityForResult(intent, requestCode)
    }
}
