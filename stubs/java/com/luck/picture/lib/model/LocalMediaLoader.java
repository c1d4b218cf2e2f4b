// Stand-in for PictureSelector's media loader (PictureSelector 2.x isn't served): reads pictures or videos from the media store.
package com.luck.picture.lib.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The query here runs on the caller's thread and returns one flat list, unlike PictureSelector's
 * loader, which loads in the background and hands folders back through a listener.
 */
public final class LocalMediaLoader {

    /** The pictures (or, for PictureMimeType.ofVideo(), the videos) in external storage, newest first. */
    public static List<LocalMedia> query(Context context, int mimeType) {
        boolean video = mimeType == PictureMimeType.ofVideo();
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT};
        List<LocalMedia> result = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC, " + MediaStore.MediaColumns._ID + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                result.add(new LocalMedia(cursor.getString(0), video ? cursor.getLong(4) : 0, mimeType,
                        cursor.getString(1), cursor.getInt(2), cursor.getInt(3)));
            }
        }
        return result;
    }
}
