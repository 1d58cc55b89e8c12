// Stand-in for the maker's UI helper com.github.commons.d.i0; delegates to b.d.a.e.i0.
package com.github.commons.d;

public class i0 {
    /** Screen width in pixels. */
    public static int h() {
        return b.d.a.e.i0.h();
    }

    /** dp to pixels. */
    public static int b(float dp) {
        return b.d.a.e.i0.b(dp);
    }
}
