/*
 * Reads the IMEI through TelephonyManager when the release and the permission allow it, and always
 * returns null for the OAID.
 */
package galbedex.lib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

/** Device identifiers for the ad providers. */
object SysInfoUtil {
    /** The IMEI, readable only below Android 10 with READ_PHONE_STATE; otherwise null. */
    @SuppressLint("MissingPermission", "HardwareIds")
    @Suppress("DEPRECATION")
    fun getImei(context: Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !PermissionUtil.hasReadPhoneStatePermission(context)) return null
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager? ?: return null
        // Android O and later read imei, older releases deviceId; any exception thrown by the read
        // becomes null.
        return runCatching { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) tm.imei else tm.deviceId }.getOrNull()
    }

    /** The OAID needs a vendor SDK that this app does not carry, so there is none. */
    fun getOaid(context: Context): String? = null
}
