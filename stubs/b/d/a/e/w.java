// Stand-in for the maker's bitmap helper b.d.a.e.w.
package b.d.a.e;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class w {
    /** Writes the bitmap to the file in the given format; false on failure. */
    public static boolean v(Bitmap bitmap, File file, int quality, Bitmap.CompressFormat format) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean ok = bitmap.compress(format, quality, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            return false;
        } finally {
            b.d.a.e.v.b(out);
        }
    }
}
