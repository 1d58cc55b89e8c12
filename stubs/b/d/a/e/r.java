// Stand-in for the maker's date helper b.d.a.e.r.
package b.d.a.e;

public class r {
    /** True when the two times lie less than the given number of days apart. */
    public static boolean y(int days, long time1, long time2) {
        return Math.abs(time1 - time2) < days * 24L * 60 * 60 * 1000;
    }
}
