// Stand-in for the maker's stream helper b.d.a.e.v.
package b.d.a.e;

import java.io.Closeable;
import java.io.IOException;

public class v {
    /** Closes each non-null stream, ignoring errors. */
    public static void b(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
