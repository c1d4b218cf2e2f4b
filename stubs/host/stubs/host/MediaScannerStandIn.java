// Stand-in for the device's media scanner (part of the host): Robolectric's own records the paths and
// never answers, so this one registers each scanned file with the media store and calls back at once.
package stubs.host;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaScannerConnection.class)
public class MediaScannerStandIn {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, path);
            Uri uri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
            if (callback != null) {
                callback.onScanCompleted(path, uri);
            }
        }
    }
}
