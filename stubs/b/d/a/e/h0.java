// Stand-in for the maker's toast helper b.d.a.e.h0 (the other toast names delegate here).
package b.d.a.e;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.github.commons.base.BaseInitializer;

public class h0 {
    /** Shows a short toast; callers on worker threads are posted to the main thread. */
    public static void y(CharSequence msg) {
        Runnable show = () -> Toast.makeText(BaseInitializer.getApplication(), msg, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
