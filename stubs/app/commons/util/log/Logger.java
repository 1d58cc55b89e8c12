// Stand-in for the maker's app.commons.util.log.Logger; delegates to b.d.a.e.x.
package app.commons.util.log;

import b.d.a.e.x;

public class Logger {
    public static void log(String tag, String msg) {
        x.d(tag, msg);
    }
}
