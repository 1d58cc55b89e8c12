// Stand-in for the maker's lib.commons.android.util.ToastUtils; delegates to b.d.a.e.h0.
package lib.commons.android.util;

import b.d.a.e.h0;

public class ToastUtils {
    public static void showToast(CharSequence msg) {
        h0.y(msg);
    }
}
