// Stand-in for the maker's lib.commons.android.util.FileUtils.
package lib.commons.android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import b.d.a.e.u;

public class FileUtils {
    /** A content Uri for the file; see b.d.a.e.u.R. */
    public static Uri getFileUri(File file, Context context) {
        return u.R(file, context);
    }

    /** The file path behind a file or MediaStore Uri, or "" when it has none. */
    public static String getFilePath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                return path == null ? "" : path;
            }
        }
        return "";
    }

    /** The last part of a path. */
    public static String getFileName(String path) {
        return new File(path).getName();
    }
}
