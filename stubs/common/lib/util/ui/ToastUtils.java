// Stand-in for the maker's common.lib.util.ui.ToastUtils; delegates to b.d.a.e.h0.
package common.lib.util.ui;

import b.d.a.e.h0;

public class ToastUtils {
    public static void show(CharSequence msg) {
        h0.y(msg);
    }
}
