// Stand-in for the maker's lib.commons.android.util.LogUtils; delegates to b.d.a.e.x.
package lib.commons.android.util;

import b.d.a.e.x;

public class LogUtils {
    public static void error(String tag, String msg) {
        x.f(tag, msg);
    }
}
