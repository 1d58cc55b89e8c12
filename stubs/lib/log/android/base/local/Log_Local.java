// Stand-in for the maker's local logger lib.log.android.base.local.Log_Local; prints through b.d.a.e.x.
package lib.log.android.base.local;

import android.content.Context;
import android.util.Log;

import b.d.a.e.x;

public class Log_Local {
    /** Nothing is kept on the device: every line goes to the console through b.d.a.e.x. */
    public static void init(Context context) {
    }

    /** Adds debug lines to what is printed. */
    public static void enableDebug() {
        x.setPrintLevel(x.getPrintLevel() | (1 << (Log.DEBUG - 1)));
    }

    /** Console output is always on here. */
    public static void enableConsoleOutput() {
    }
}
