/*
 * Asks ContextCompat about each permission; a check passes only when every permission it names is
 * granted.
 */
package galbedex.lib.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Whether the app holds the permissions the ad checks ask about. */
object PermissionUtil {
    /**
     * With no permissions passed, all() gives true.
     */
    private fun has(context: Context, vararg permissions: String) = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Either location permission is enough: coarse alone or fine alone gives true.
     */
    fun hasLocationPermission(context: Context) = has(context, Manifest.permission.ACCESS_COARSE_LOCATION) ||
            has(context, Manifest.permission.ACCESS_FINE_LOCATION)

    fun hasReadPhoneStatePermission(context: Context) = has(context, Manifest.permission.READ_PHONE_STATE)

    fun hasStoragePermission(context: Context) = has(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
