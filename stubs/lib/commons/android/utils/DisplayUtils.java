// Stand-in for the maker's lib.commons.android.utils.DisplayUtils; delegates to b.d.a.e.i0.
package lib.commons.android.utils;

import b.d.a.e.i0;

public class DisplayUtils {
    public static int getScreenWidth() {
        return i0.h();
    }
}
