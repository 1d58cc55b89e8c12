/*
 * hasNew compares the offered versionCode, counted as 0 when absent, with the installed one.
 * download saves the package into the external cache directory, or into the internal cache when
 * there is none. It reports progress as a percentage, then either starts the package installer or
 * calls onFail. Success has no callback of its own; the installer appearing is the sign.
 */
package galbedex.lib.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.github.http.TaskInfo
import com.github.http.j
import com.github.http.s.f
import com.github.http.s.g
import galbedex.lib.entity.UpgradeInfo
import galbedex.lib.utils.AppUtils
import java.io.File

/**
 * The server's offer of a newer version: downloads its package and starts the installer.
 */
class UpgradeHelper2(private val activity: Activity, val upgradeInfo: UpgradeInfo) {

    interface DownloadCallback {
        fun onProgress(progress: Int)

        fun onFail(msg: String)
    }

    /**
     * An offer without versionCode counts as 0, so it is never newer than a positive installed
     * version.
     */
    fun hasNew(): Boolean = (upgradeInfo.versionCode ?: 0) > AppUtils.getVersionCode()

    fun download(callback: DownloadCallback) {
        val url = upgradeInfo.url
        if (url.isNullOrEmpty()) {
            callback.onFail("no download url")
            return
        }
        val file = File(activity.externalCacheDir ?: activity.cacheDir, "upgrade_${upgradeInfo.versionCode}.apk")
        j.k().b(url, file.absolutePath).d(object : g<f> {
            override fun a(task: f, throwable: Throwable?) {
                when (task.c) {
                    // runCatching turns an exception from install into onFail, for example when no
                    // app handles the intent or the FileProvider path is not configured.
                    TaskInfo.State.COMPLETED -> runCatching { install(file) }.onFailure { callback.onFail(it.toString()) }
                    TaskInfo.State.ERROR -> callback.onFail(throwable?.message ?: "download failed")
                    else -> {}
                }
            }

            override fun c(task: f) {
                // The percentage is c()*100/d() and is skipped while d() is 0 or less. Example: 25
                // and 200 give 12.
                if (task.d() > 0) callback.onProgress((task.c() * 100 / task.d()).toInt())
            }
        }).a()
    }

    private fun install(file: File) {
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }
}
