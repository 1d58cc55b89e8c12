// Stand-in for the maker's lib.commons.base.utils.PackageUtils.
package lib.commons.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class PackageUtils {
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
