// Stand-in for the system's media store (content://media), a host part Robolectric does not have:
// a content provider that keeps each inserted picture in a file of its own and opens it for reading
// and writing, so that the camera can write a photo into the entry the app inserted and the app can
// read it back, and a gallery can hand out pictures by URI.
package host;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;

public final class MediaProvider extends ContentProvider {

    public static final String AUTHORITY = "media";

    private static final Map<Uri, File> FILES = new HashMap<>();
    private static long lastId;

    /** Installs the media store on the host. */
    public static void install(Application app) {
        FILES.clear();
        Robolectric.setupContentProvider(MediaProvider.class, AUTHORITY);
    }

    /** A picture in the gallery: stored like any other entry; returns its URI. */
    public static Uri addPicture(Application app, byte[] jpeg) throws IOException {
        Uri uri = app.getContentResolver().insert(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            out.write(jpeg);
        }
        return uri;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The values are ignored here, unlike the system media store, which keeps the given
        // columns.
        Uri entry = ContentUris.withAppendedId(uri, ++lastId);
        File file = new File(getContext().getCacheDir(), "media-" + lastId + ".jpg");
        try {
            new FileOutputStream(file).close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        FILES.put(entry, file);
        return entry;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = FILES.get(uri);
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Always null in this stub, whereas the system media store answers a query with a cursor.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return FILES.containsKey(uri) ? "image/jpeg" : null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return FILES.remove(uri) != null ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
