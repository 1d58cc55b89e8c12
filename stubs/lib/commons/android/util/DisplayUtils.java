// Stand-in for the maker's lib.commons.android.util.DisplayUtils; delegates to b.d.a.e.i0.
package lib.commons.android.util;

import b.d.a.e.i0;

public class DisplayUtils {
    public static int dpToPx(float dp) {
        return i0.b(dp);
    }
}
