// Stand-in for the device's media store (part of the host, PLAN §4): a provider for the authority "media" that lists the files under the emulated external storage.
package stubs.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Each query walks the storage into a fresh in-memory table and runs the caller's projection,
 * selection and sort order on it. A path keeps its _id for the provider's life; paths given to
 * insert are listed too while their file exists. Files, images, video and audio URIs filter by
 * MIME type; a URI ending in an id names one row, and opening it opens that file.
 */
public class MediaStoreStandIn extends ContentProvider {
    /**
     * Ids live only in this map, so they start again from 1 with each new provider, whereas
     * Android's media provider keeps them in its database across runs.
     */
    private final Map<String, Long> ids = new HashMap<>();
    private final Set<String> inserted = new LinkedHashSet<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        String kind = kind(uri);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                + " mime_type TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER, width INTEGER,"
                + " height INTEGER, duration INTEGER)");
        for (File file : files()) {
            String mime = mimeType(file);
            if (kind != null && (mime == null || !mime.startsWith(kind))) {
                continue;
            }
            int[] size = {0, 0};
            if (mime != null && mime.startsWith("image/")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), options);
                size = new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
            }
            String name = file.getName();
            ContentValues row = new ContentValues();
            row.put("_id", idOf(file.getPath()));
            row.put("_data", file.getPath());
            row.put("_display_name", name);
            row.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            row.put("mime_type", mime);
            row.put("_size", file.length());
            // date_added takes the file's modification time here, whereas Android's media provider
            // records when the row was added.
            row.put("date_added", file.lastModified() / 1000);
            row.put("date_modified", file.lastModified() / 1000);
            // Video rows get width and height 0 here, since only images are measured, and duration
            // is always 0; Android's media provider fills these from the media itself.
            row.put("width", size[0]);
            row.put("height", size[1]);
            row.put("duration", 0);
            db.insert("files", null, row);
        }
        Long id = idIn(uri);
        if (id != null) {
            selection = "_id = ?" + (selection == null || selection.isEmpty() ? "" : " AND (" + selection + ")");
            List<String> args = new ArrayList<>();
            args.add(String.valueOf(id));
            if (selectionArgs != null) {
                args.addAll(Arrays.asList(selectionArgs));
            }
            selectionArgs = args.toArray(new String[0]);
        }
        Cursor cursor = db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
        return new CursorWrapper(cursor) {
            @Override
            public void close() {
                super.close();
                db.close();
            }
        };
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String path = values == null ? null : values.getAsString("_data");
        if (path == null) {
            return null;
        }
        path = new File(path).getAbsolutePath();
        inserted.add(path);
        return ContentUris.withAppendedId(uri, idOf(path));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = pathOf(uri);
        if (path == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        String path = pathOf(uri);
        return path == null ? null : mimeType(new File(path));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // update changes nothing and always returns 0, and delete below does the same, whereas
        // Android's media provider edits or removes the matching rows and returns their count.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /** The MIME prefix the URI's table holds: "image/", "video/", "audio/", or null for all files. */
    private static String kind(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String table = segments.size() > 1 ? segments.get(1) : "";
        switch (table) {
            case "images":
                return "image/";
            case "video":
                return "video/";
            case "audio":
                return "audio/";
            default:
                return null;
        }
    }

    private static Long idIn(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? Long.valueOf(last) : null;
    }

    private synchronized String pathOf(Uri uri) {
        Long id = idIn(uri);
        for (Map.Entry<String, Long> entry : ids.entrySet()) {
            if (entry.getValue().equals(id)) {
                return entry.getKey();
            }
        }
        return null;
    }

    private long idOf(String path) {
        Long id = ids.get(path);
        if (id == null) {
            id = (long) ids.size() + 1;
            ids.put(path, id);
        }
        return id;
    }

    private List<File> files() {
        List<File> files = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), files);
        for (String path : inserted) {
            File file = new File(path);
            if (file.isFile() && !files.contains(file)) {
                files.add(file);
            }
        }
        return files;
    }

    private static void walk(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                walk(child, files);
            } else if (!child.getName().startsWith(".")) {
                files.add(child);
            }
        }
    }

    private static String mimeType(File file) {
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
