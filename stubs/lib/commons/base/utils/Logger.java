// Stand-in for the maker's lib.commons.base.utils.Logger; delegates to b.d.a.e.x.
package lib.commons.base.utils;

import b.d.a.e.x;

public class Logger {
    /** Mask of printed priorities: bit (1 << (priority - 1)) per android.util.Log priority. */
    public static void setPrintLevel(int level) {
        x.setPrintLevel(level);
    }

    public static void d(String tag, String msg) {
        x.d(tag, msg);
    }
}
