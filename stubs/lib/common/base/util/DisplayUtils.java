// Stand-in for the maker's lib.common.base.util.DisplayUtils; delegates to b.d.a.e.i0.
package lib.common.base.util;

import b.d.a.e.i0;

public class DisplayUtils {
    public static int getScreenWidth() {
        return i0.h();
    }
}
