/*
 * Installed through Robolectric under the media authority, it answers MediaStore image calls from
 * an in-memory SQLite table, and keeps each picture as a file in its own directory. Inserting a
 * row also sets a file path and registers stream suppliers on the shadow content resolver, so
 * reads and writes through the resolver reach that file. Queries on other media paths give empty
 * cursors. update, delete and getType act on the one row that an id uri names. Helpers let a test
 * add pictures, play the camera and inspect rows.
 */
package cn.torvevan.animcamera.ui.album;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.Images.Media;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Random;

/**
 * The phone's MediaStore as the tests fill it: image rows in SQLite, each with a real picture file
 * at its _data path; query honours the selection, sort, offset and limit arguments, openFile opens
 * the row's file.
 */
public class Gallery extends ContentProvider {
    private SQLiteDatabase db;
    private File dir;

    /** Registers a fresh, empty gallery under the media authority. */
    public static Gallery install() {
        return Robolectric.setupContentProvider(Gallery.class, "media");
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each install starts empty.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                + " relative_path TEXT, mime_type TEXT, date_added INTEGER, date_modified INTEGER,"
                + " _size INTEGER)");
        // nanoTime keeps each instance's files apart from an earlier instance's.
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gallery" + System.nanoTime());
        return true;
    }

    /** Adds a w x h picture of random pixels (or one colour when plain) dated addedSec. */
    public Uri add(int w, int h, boolean plain, long addedSec) throws IOException {
        Bitmap bitmap = picture(w, h, plain, addedSec);
        ContentValues values = new ContentValues();
        values.put(Media.DISPLAY_NAME, "IMG_" + addedSec + "_" + w + ".png");
        values.put(Media.MIME_TYPE, "image/png");
        values.put(Media.DATE_ADDED, addedSec);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // insert stores size 0 and the file path; the picture is written after that, and update
        // then sets the real size.
        Uri uri = resolver.insert(Media.EXTERNAL_CONTENT_URI, values);
        File file = file(uri);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        values.clear();
        // _size is the PNG's byte count: random pixels compress poorly, while a plain picture
        // stays small.
        values.put(Media.SIZE, file.length());
        resolver.update(uri, values, null, null);
        return uri;
    }

    static Bitmap picture(int w, int h, boolean plain, long seed) {
        int[] pixels = new int[w * h];
        Random random = new Random(seed);
        // A seeded Random gives the same picture for the same seed; the OR keeps every random
        // pixel fully opaque.
        for (int i = 0; i < pixels.length; i++) pixels[i] = plain ? 0xFF3366CC : 0xFF000000 | random.nextInt();
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Plays the camera app: writes a w x h JPEG photo into the row it was handed. */
    public static void takePhoto(Uri uri, int w, int h) throws IOException {
        try (java.io.OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            // Seeded by w, so photos of one width look the same.
            picture(w, h, false, w).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The picture file behind a row. */
    public File file(Uri uri) {
        try (Cursor c = db.rawQuery("SELECT _data FROM images WHERE _id=?",
                new String[]{String.valueOf(ContentUris.parseId(uri))})) {
            // null when no row has this id.
            return c.moveToFirst() ? new File(c.getString(0)) : null;
        }
    }

    public int count() {
        try (Cursor c = db.rawQuery("SELECT count(*) FROM images", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** The newest row's uri and relative path. */
    public String[] newest() {
        // The highest _id is the last row inserted; relative_path is null unless the inserted
        // values set it.
        try (Cursor c = db.rawQuery("SELECT _id, relative_path FROM images ORDER BY _id DESC LIMIT 1", null)) {
            return c.moveToFirst() ? new String[]{
                    ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, c.getLong(0)).toString(),
                    c.getString(1)} : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        long now = System.currentTimeMillis() / 1000;
        // A caller's DATE_ADDED wins; DATE_MODIFIED is always now, and _size starts at 0.
        if (!row.containsKey(Media.DATE_ADDED)) row.put(Media.DATE_ADDED, now);
        row.put(Media.DATE_MODIFIED, now);
        row.put(Media.SIZE, 0);
        dir.mkdirs();
        // nanoTime in front puts two rows with the same display name on different files.
        File file = new File(dir, System.nanoTime() + "_" + values.getAsString(Media.DISPLAY_NAME));
        row.put(Media.DATA, file.getPath());
        // db.insert returns the new rowid, which becomes the uri's id.
        Uri item = ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, db.insert("images", null, row));
        // Streams go straight to the file (a ParcelFileDescriptor's close needs java.io opened).
        ShadowContentResolver resolver = Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        resolver.registerInputStreamSupplier(item, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        resolver.registerOutputStreamSupplier(item, () -> {
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        return item;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        // Only the images table is kept: thumbnails and the rest have no rows.
        if (!uri.getPath().startsWith("/external/images/media")) {
            // The empty cursor still has the columns asked for, or just _id.
            return new MatrixCursor(projection == null ? new String[]{"_id"} : projection);
        }
        String selection = args == null ? null : args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION);
        String[] selectionArgs = args == null ? null : args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS);
        if (uri.getLastPathSegment().matches("\\d+")) {
            // A uri ending in a number limits the query to that row: for media/7 with selection
            // mime_type=?, this gives _id=7 AND (mime_type=?).
            selection = "_id=" + ContentUris.parseId(uri) + (selection == null ? "" : " AND (" + selection + ")");
        }
        String order = null, limit = null;
        if (args != null && args.containsKey(ContentResolver.QUERY_ARG_SORT_COLUMNS)) {
            // Builds the ORDER BY text from the sort columns and direction in args.
            order = ContentResolver.createSqlSortClause(args);
        }
        if (args != null && args.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
            // SQLite's offset,limit form. A missing offset reads as 0; offset 60 with limit 60
            // gives 60,60, the second page.
            limit = args.getInt(ContentResolver.QUERY_ARG_OFFSET) + "," + args.getInt(ContentResolver.QUERY_ARG_LIMIT);
        }
        return db.query("images", projection, selection, selectionArgs, null, null, order, limit);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        Bundle bundle = ContentResolver.createSqlQueryBundle(selection, args, null);
        return query(uri, projection, bundle, null);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = file(uri);
        if (file == null) throw new FileNotFoundException(uri.toString());
        // The mode string, such as r or rw, is parsed into open flags.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Only the uri's id selects the row; selection and args are not used.
        return db.update("images", values, "_id=?", new String[]{String.valueOf(ContentUris.parseId(uri))});
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("images", "_id=?", new String[]{String.valueOf(ContentUris.parseId(uri))});
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor c = db.rawQuery("SELECT mime_type FROM images WHERE _id=?",
                new String[]{String.valueOf(ContentUris.parseId(uri))})) {
            // null for an unknown id.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
