// Stand-in for the maker's lib.common.base.util.DateUtils; delegates to b.d.a.e.r.
package lib.common.base.util;

import b.d.a.e.r;

public class DateUtils {
    /** True when the two times lie less than the given number of days apart. */
    public static boolean isWithinDays(int days, long time1, long time2) {
        return r.y(days, time1, time2);
    }
}
