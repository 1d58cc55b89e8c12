// Stand-in for the maker's UI helper b.d.a.e.i0: activity of a context, screen width, dp to px.
package b.d.a.e;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

public class i0 {
    /** The activity a context belongs to, or null when it wraps none. */
    public static Activity e(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Screen width in pixels. */
    public static int h() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** dp to pixels, rounded. */
    public static int b(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
