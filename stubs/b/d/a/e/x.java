// Stand-in for the maker's logger b.d.a.e.x (the other logger names delegate here).
package b.d.a.e;

import android.util.Log;

public class x {
    /** Bit (1 << (priority - 1)) for each android.util.Log priority printed; warnings and errors by default. */
    private static int printLevel = (1 << (Log.WARN - 1)) | (1 << (Log.ERROR - 1));

    public static void setPrintLevel(int level) {
        printLevel = level;
    }

    public static int getPrintLevel() {
        return printLevel;
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void f(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    private static void print(int priority, String tag, String msg) {
        if ((printLevel & (1 << (priority - 1))) != 0) {
            Log.println(priority, tag, String.valueOf(msg));
        }
    }
}
