// Stand-in for the maker's lib.commons.base.utils.NetworkUtils.
package lib.commons.base.utils;

import android.content.Context;

import java.net.NetworkInterface;
import java.net.SocketException;

public class NetworkUtils {
    /** The Wi-Fi interface's hardware address as aa:bb:..., or null when there is none. */
    public static String getMacAddress(Context context) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (SocketException e) {
            return null;
        }
    }
}
