/*
 * Queries the external MediaStore files table through a LoaderManager for rows whose path ends in
 * .pdf. It groups those rows into LocalMediaFolder entries by the name of each file's parent
 * directory. Each row becomes a LocalMedia that is added both to its directory's folder and to an
 * aggregate folder. The directory folders are sorted by file count and the aggregate is put first.
 * Results reach the listener later, through onLoadFinished.
 */
package com.jaltanor.core.widget.pdf_selector_fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LocalPDFLoader {

    private FragmentActivity activity;

    /**
     * Used both as the loader id in loadAllMedia and as the type stored on every LocalMedia built
     * from a row.
     */
    private static int PDF_TYPE = 0x19;
    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
    /**
     * Only DATA and MIME_TYPE, at indexes 1 and 2, are read back in onLoadFinished.
     */
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT};

    /**
     * 只查询PDF
     */
    private static final String SELECTION = " ( _data LIKE '%.pdf' ) ";

    /**
     * 文件降序
     */
    private static final String ORDER_BY = MediaStore.Files.FileColumns._ID + " DESC";

    /**
     * PDF
     */
    private static String[] SELECTION_ARGS = new String[]{
            MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf"),
    };

    /**
     * 构造函数
     *
     * @param activity
     */
    public LocalPDFLoader(FragmentActivity activity, int mimeType, boolean isGif, long videoMaxS, long videoMinS) {
        // Only the activity is kept; it provides the loader manager and the CursorLoader's
        // context.
        this.activity = activity;
    }

    /**
     * 创建不同的文件夹实体
     *
     * @param path
     * @return
     */
    private LocalMediaFolder getPdfFolder(String path, List<LocalMediaFolder> folders) {
        // Folders are matched by directory name alone, so files in /a/docs and /b/docs share one
        // entry whose path is the directory seen first.
        File pdfFile = new File(path);
        File parentFile = pdfFile.getParentFile();
        for (LocalMediaFolder localMediaFolder : folders) {
            if (localMediaFolder.getName().equals(parentFile.getName())) {
                return localMediaFolder;
            }
        }
        // A new folder takes this file as its cover and is appended so that later rows in the same
        // directory find it.
        LocalMediaFolder newFolder = new LocalMediaFolder();
        newFolder.setName(parentFile.getName());
        newFolder.setPath(parentFile.getAbsolutePath());
        newFolder.setFirstImagePath(path);
        folders.add(newFolder);
        return newFolder;
    }

    /**
     * 解析不同资源类型
     *
     * @param mediaType
     * @return
     */
    private static String[] getSelectionArgsForSingleMediaType(int mediaType) {
        // Wraps a numeric type as a one-element selection argument; for example, 3 becomes {"3"}.
        return new String[]{String.valueOf(mediaType)};
    }

    /**
     * 文件夹排序
     *
     * @param imageFolders
     */
    private void sortFolder(List<LocalMediaFolder> imageFolders) {
        // 文件夹按图片数量排序
        Collections.sort(imageFolders, new Comparator<LocalMediaFolder>() {
            @Override
            public int compare(LocalMediaFolder lhs, LocalMediaFolder rhs) {
                List<LocalMedia> image1 = lhs.getImages();
                List<LocalMedia> image2 = rhs.getImages();
                if (image1 == null || image2 == null) {
                    return 0;
                }
                int lsize = lhs.getImageNum();
                int rsize = rhs.getImageNum();
                // A larger imageNum sorts first: 5 against 2 returns -1, which puts the 5-file
                // folder ahead; a null image list on either side compares as equal.
                return lsize == rsize ? 0 : (lsize < rsize ? 1 : -1);
            }
        });
    }

    /**
     * 加载某一类型下的所有文件夹
     */
    public void loadAllMedia(final LocalMediaLoadListener pdfLoadListener) {
        // If a loader with this id already exists it is reused, and a result it already holds is
        // delivered again to these callbacks without a new query.
        activity.getSupportLoaderManager()
                .initLoader(PDF_TYPE, null, new LoaderManager.LoaderCallbacks<Cursor>() {
                    @Override
                    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
                        // SELECTION has no placeholders, so no selection args are passed; rows
                        // come highest _ID first.
                        return new CursorLoader(activity, QUERY_URI, PROJECTION, SELECTION
                                , null
                                , ORDER_BY);
                    }

                    @Override
                    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                        // Failures are printed and swallowed. A null cursor gives the listener an
                        // empty list, as a cursor without rows does.
                        try {
                            List<LocalMediaFolder> folders = new ArrayList<>();
                            // The aggregate folder is filled during the loop but is only named,
                            // given a cover and inserted once rows have been seen.
                            LocalMediaFolder allImageFolder = new LocalMediaFolder();
                            List<LocalMedia> allImages = new ArrayList<>();
                            if (data != null) {
                                if (data.getCount() > 0) {
                                    // getCount() > 0 guarantees a first row, which the do-while
                                    // needs before its first read.
                                    data.moveToFirst();
                                    do {
                                        String path = data.getString(data.getColumnIndexOrThrow(PROJECTION[1]));
                                        String mimeType = data
                                                .getString(data.getColumnIndexOrThrow(PROJECTION[2]));
                                        LocalMedia localMedia = new LocalMedia(path, 0, PDF_TYPE, mimeType, 0, 0
                                        );
                                        LocalMediaFolder pdfFolder = getPdfFolder(path, folders);
                                        // imageNum is kept in step with the list by hand, because
                                        // sortFolder compares these counts, not list sizes.
                                        pdfFolder.getImages().add(localMedia);
                                        pdfFolder.setImageNum(pdfFolder.getImageNum() + 1);
                                        allImages.add(localMedia);
                                        allImageFolder.setImageNum(allImageFolder.getImageNum() + 1);
                                    } while (data.moveToNext());
                                    if (allImages.size() > 0) {
                                        // 文件夹排序
                                        sortFolder(folders);
                                        // 全部PDF文件夹放在首位
                                        folders.add(0, allImageFolder);
                                        // Its cover is the first row read, the one with the
                                        // highest _ID.
                                        allImageFolder.setFirstImagePath(allImages.get(0).getPath());
                                        allImageFolder.setName("PDF文件");
                                        allImageFolder.setImages(allImages);
                                    }
                                    pdfLoadListener.loadComplete(folders);
                                } else {
                                    // 如果没有文件
                                    pdfLoadListener.loadComplete(folders);
                                }
                            } else {
                                pdfLoadListener.loadComplete(folders);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Nothing here holds the cursor; row values were copied out as strings during
                    // onLoadFinished.
                    @Override
                    public void onLoaderReset(Loader<Cursor> loader) {

                    }
                });
    }

    /**
     * Receives the folder list, which is empty when the cursor is null or has no rows.
     */
    public interface LocalMediaLoadListener {
        void loadComplete(List<LocalMediaFolder> folders);
    }
}
