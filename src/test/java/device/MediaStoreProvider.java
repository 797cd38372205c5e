/*
 * Keeps media rows in memory under ids counted from 1, each backed by the cache file media/<id>.
 * insert returns the row's Uri, and update, delete, openFile and getType find the row by that
 * Uri's trailing id. openFile throws unless the row exists, so a file is written only after
 * insert.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the device's media provider (MediaStore), which Robolectric lacks: inserted rows with their
 * values, each with a file that is opened for the Uri.
 */
public class MediaStoreProvider extends ContentProvider {
    /**
     * Keyed by id in insertion order.
     */
    public final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    public File fileOf(Uri uri) {
        return new File(new File(getContext().getCacheDir(), "media"), String.valueOf(ContentUris.parseId(uri)));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        // Copied, so later changes to the caller's values don't reach the row.
        rows.put(id, new ContentValues(values));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = rows.get(ContentUris.parseId(uri));
        if (row == null) {
            return 0;
        }
        // Merges the new values in; keys absent from values keep their old values.
        row.putAll(values);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The file is removed even when no row exists, and a missing file is ignored.
        fileOf(uri).delete();
        return rows.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (!rows.containsKey(ContentUris.parseId(uri))) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = fileOf(uri);
        // The media folder is made on the first open.
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        ContentValues row = rows.get(ContentUris.parseId(uri));
        return row == null ? null : row.getAsString("mime_type");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Queries get null.
        return null;
    }
}
