// Stand-in for the maker's lib.commons.android.util.TimeUtils.
package lib.commons.android.util;

import java.util.Calendar;

public class TimeUtils {
    /**
     * True when both times fall in the same unit of the given Calendar field, e.g. Calendar.DATE
     * (5) means the same day.
     */
    public static boolean isWithin(int field, long time1, long time2) {
        return truncate(field, time1) == truncate(field, time2);
    }

    private static long truncate(int field, long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int[] finer = {Calendar.MONTH, Calendar.DATE, Calendar.HOUR_OF_DAY, Calendar.MINUTE,
                Calendar.SECOND, Calendar.MILLISECOND};
        int[] order = {Calendar.YEAR, Calendar.MONTH, Calendar.DATE, Calendar.HOUR_OF_DAY,
                Calendar.MINUTE, Calendar.SECOND};
        boolean clear = false;
        for (int i = 0; i < order.length; i++) {
            if (order[i] == field) {
                clear = true;
            }
            if (clear) {
                c.set(finer[i], finer[i] == Calendar.DATE ? 1 : 0);
            }
        }
        return c.getTimeInMillis();
    }
}
