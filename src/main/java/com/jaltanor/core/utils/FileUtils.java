/*
 * Moves files between app storage, the network and the device gallery, and classifies paths or
 * URLs by their extension. A download runs on a worker thread while the caller waits on a latch,
 * and progress is mapped into a percentage range and pushed to a MaterialDialog through a
 * MyHandler. downloadToAlbum chains the steps in order: checkStoragePermission, then downloadFile
 * into the app's external cache, then saveToAlbum, which copies into the folder picked by
 * getCameraDirectory, waits on MediaScanUtils and deletes the source. The class holds no mutable
 * state; its directory constants are resolved once, when the class is initialised.
 */
package com.jaltanor.core.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jaltanor.core.fragment.BaseFragment;
import com.jaltanor.core.widget.image_preview.ImageViewInfo;
import com.jaltanor.core.widget.pdf_viewer_fragment.PDFViewerFragment;
import com.jaltanor.xspqsy.MyApplication;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.DownloadRequest;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;
import com.xuexiang.xui.widget.imageview.preview.ui.VideoPlayerActivity;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.app.PathUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import kotlin.text.Charsets;

/**
 * 文件工具类
 *
 */
public final class FileUtils {
    /**
     * Fallback gallery folder, a subfolder of the shared Pictures directory, used for most
     * manufacturers and as the last existence fallback.
     */
    private static final String ROOT_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/xspqsy";

    /**
     * Camera folders that getCameraDirectory picks by manufacturer and model, and tries in turn
     * when the chosen one is missing.
     */
    private static final String ROOT_CAMERA_PATH = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera";
    private static final String ROOT_CAMERA_PATH_BASE = Environment.getExternalStorageDirectory() + File.separator + "DCIM";
    private static final String ROOT_CAMERA_PATH_1 = Environment.getExternalStorageDirectory() + File.separator + "相机";

    /**
     * Size of the char buffer copyLarge allocates, 4096 chars per read.
     */
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;
    /**
     * Value read() returns at end of stream; every copy loop here stops on it.
     */
    public static final int EOF = -1;

    /**
     * 检查存储权限，未授予时发起申请
     *
     * @return 可以写入存储时为 true
     */
    public static boolean checkStoragePermission(Activity context) {
        // Storage Permissions
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Both permissions are requested together with request code 1, and the user's answer goes
        // to the activity's onRequestPermissionsResult, not to this method.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, permissions,
                    1);
        }

        // The permission request is asynchronous, so an ungranted permission gives false before the
        // user has answered. From Android 11 the write permission governs nothing (from 13 it is
        // never granted to this app), so there it gives true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Copies all characters and returns the count, or -1 when the count is above
     * Integer.MAX_VALUE, so the cast can't wrap to a wrong number; neither stream is closed here.
     */
    private static int copy(final Reader input, final Writer
            output) throws Exception {
        final long count = copyLarge(input, output);
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    /**
     * 复制文件
     *
     * @param sourceFile 源文件（文件或目录）
     * @param targetFile 目标文件（文件或目录）
     */
    public static void copyFile(File sourceFile, File targetFile) {
        BufferedInputStream inBuff = null;
        BufferedOutputStream outBuff = null;
        try {
            // When the target is a directory the copy goes inside it under the source's name, e.g.
            // copying a/photo.jpg to DCIM writes DCIM/photo.jpg; an existing file of that name is
            // overwritten.
            if (targetFile.isDirectory()) {
                String newFileName = sourceFile.getName();
                String newFilePath = targetFile.getAbsolutePath() + File.separatorChar + newFileName;
                targetFile = new File(newFilePath);
            }
            // 新建文件输入流并对它进行缓冲
            inBuff = new BufferedInputStream(new FileInputStream(sourceFile));
            // 新建文件输出流并对它进行缓冲
            outBuff = new BufferedOutputStream(new FileOutputStream(targetFile));
            // 缓冲数组
            byte[] b = new byte[1024];
            int len;
            // read may fill fewer than 1024 bytes, so only len bytes are written on each pass.
            while ((len = inBuff.read(b, 0, b.length)) != EOF) {
                outBuff.write(b, 0, len);
            }
            // 刷新此缓冲的输出流
            outBuff.flush();
        } catch (Exception ex) {
            // Logged and passed on, so the caller knows the copy failed. A partly written target
            // file can remain.
            Log.e("copyFile", "copyFile", ex);
            throw new RuntimeException(ex);
        } finally {
            // Close failures are ignored so they can't replace the copy's own outcome; closing the
            // buffered output also flushes anything still buffered.
            try {
                // 关闭流
                if (inBuff != null)
                    inBuff.close();
                if (outBuff != null)
                    outBuff.close();
            } catch (Exception ignore) {

            }

        }
    }

    /**
     * Each call gets its own fresh 4096-char buffer, so concurrent callers never share one.
     */
    private static long copyLarge(final Reader input, final Writer
            output)
            throws IOException {
        return copyLarge(input, output, new char[DEFAULT_BUFFER_SIZE]);
    }

    /**
     * 创建临时文件
     *
     * @param fileExtension 文件后缀
     * @return 文件
     */
    public static File createTempFile(String fileExtension) {
        // Only a File object in the app's cache directory is built; nothing exists on disk until
        // something writes to it.
        File dir = getCacheDir();
        String fileName = UUIDUtils.generateShortUuid();

        if (ObjectUtils.nonNull(fileExtension)) {
            // A dot is added only when missing, so "png" and ".png" both give the id followed by
            // ".png"; a null extension leaves the bare id.
            fileName += fileExtension.startsWith(".") ? fileExtension : "." + fileExtension;
        }
        return new File(dir, fileName);
    }

    /**
     * 下载文件
     *
     * @param url           url
     * @param resultConsume 执行结果
     */
    public static void downloadFile(String url, ConsumerResult<File> resultConsume, MyHandler<DialogInterface> handler, int startPercentage, int endPercentage) {
        // Blocks the calling thread until onComplete or onError counts this latch down; if the
        // caller is the handler's own thread, the queued progress updates run only after the
        // download ends.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        new Thread(() -> {
            DownloadRequest downloadRequest = XHttp.downloadFile(url);
            // The file is saved into the app's external cache directory, and onComplete receives
            // the saved path.
            downloadRequest.savePath(PathUtils.getAppExtCachePath());
            downloadRequest.execute(new DownloadProgressCallBack<String>() {
                @Override
                public void onStart() {
                    handler.refreshUI(new SyncTaskUtils.IRefreshUI<MaterialDialog>() {
                        @Override
                        public void refreshUI(MaterialDialog dialog) {
                            dialog.setProgress(startPercentage);
                        }
                    });
                }

                @Override
                public void update(long downLoadSize, long totalSize, boolean done) {
                    // Maps bytes into the startPercentage to endPercentage range: with 20 to 80
                    // and 50 of 100 bytes done, 20 + 60 × 0.5 = 50.
                    float percentage = startPercentage + ((endPercentage - startPercentage) * (downLoadSize / (float) totalSize));
                    // Caps at endPercentage, for example when totalSize is 0 and some bytes are
                    // in, making the ratio infinite.
                    float finalPercentage = (percentage > endPercentage) ? endPercentage : percentage;
                    handler.refreshUI(new SyncTaskUtils.IRefreshUI<MaterialDialog>() {
                        @Override
                        public void refreshUI(MaterialDialog dialog) {
                            // intValue truncates, so 49.9 is shown as 49.
                            dialog.setProgress(new Float(finalPercentage).intValue());
                        }
                    });
                }

                @Override
                public void onComplete(String path) {
                    try {
                        handler.refreshUI(new SyncTaskUtils.IRefreshUI<MaterialDialog>() {
                            @Override
                            public void refreshUI(MaterialDialog dialog) {
                                dialog.setProgress(endPercentage);
                            }
                        });
                        // Only this callback sets a result; onError sets none, so callers read the
                        // result only after the latch is released.
                        resultConsume.setResult(new File(path));
                    } catch (Exception ex) {
                        Log.e("downloadFile", "onComplete", ex);
                    } finally {
                        // Counted down in finally so the waiting caller is released even when the
                        // dialog update or the result consumer throws.
                        countDownLatch.countDown();
                    }
                }

                @Override
                public void onError(ApiException e) {
                    // Shows the raw error message and then a generic failure toast before
                    // resetting and dismissing the progress dialog.
                    ToastUtils.toast(e.getMessage());
                    XToastUtils.error("下载失败");
                    handler.refreshUI(new SyncTaskUtils.IRefreshUI<MaterialDialog>() {
                        @Override
                        public void refreshUI(MaterialDialog dialog) {
                            dialog.setProgress(0);
                            dialog.dismiss();
                        }
                    });
                    countDownLatch.countDown();
                }

            });

        }).start();
        try {
            // An interrupt ends the wait early and is only logged, so the caller continues,
            // possibly before any result is set.
            countDownLatch.await();
        } catch (Exception ex) {
            Log.e("error", "error", ex);
        }
    }

    /**
     * 下载文件到相册
     *
     * @param activity   activity
     * @param handler    更新进度条的handler
     * @param url        url
     * @param startPerc  起始百分比
     * @param endPercent 结束百分比
     * @return 下载到相机后的文件
     */
    public static File downloadToAlbum(Activity activity, MyHandler<DialogInterface> handler, String url, int startPerc, int endPercent) {
        if (checkStoragePermission(activity)) {
            ConsumerResult<File> resultConsume = new ConsumerResult<>();
            // Returns only after the download has finished or failed, which is why the result can
            // be read on the next line.
            FileUtils.downloadFile(url, resultConsume, handler, startPerc, endPercent);
            if (ObjectUtils.nonNull(resultConsume.getResult())) {
                // The downloaded cache file is copied into the gallery folder and then deleted by
                // saveToAlbum.
                return FileUtils.saveToAlbum(activity, resultConsume.getResult());
            }
        } else {
            XToastUtils.error("缺少文件存储权限，请在权限设置中为本应用赋予读取存储权限。");
        }
        return null;
    }

    /**
     * 提取文件名
     *
     * @param url 文件地址
     */
    public static String extractFileName(String url) {
        // Keeps everything after the last slash: "a/b/c.pdf" gives "c.pdf", a query string stays
        // attached, and a string without a slash comes back whole.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 提取url文件的后缀
     *
     * @param url 文件地址
     */
    public static String extractUrlFileExtention(String url) {
        // The query is cut first so "f.pdf?v=1.2" yields "pdf" and not text after a dot inside the
        // query.
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
        }
        int dotIndex = url.lastIndexOf(".");

        // No dot, or a dot only at index 0, gives ""; the last dot in the whole remaining string
        // counts, so a dot in an earlier path segment is used when the file name has none. Case is
        // kept, so the checks below don't match "PDF".
        return dotIndex > 0 ? url.substring(dotIndex + 1) : "";
    }

    /**
     * 得到缓存目录
     *
     * @return 缓存目录
     */
    public static File getCacheDir() {
        // Internal cache directory of the application object held in MyApplication.instance.
        return MyApplication.instance.getCacheDir();
    }

    /**
     * 获取相机目录
     *
     * @return 相机目录
     */
    public static File getCameraDirectory() {
        // Starts from the Pictures subfolder, which is also the result when the manufacturer is
        // null or empty, with no existence check in that case.
        String strPath = ROOT_PATH;
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null && manufacturer.length() > 0) {
            // toLowerCase uses the default locale; only "xiaomi" and "vivo" select a camera
            // folder, every other maker starts from the Pictures subfolder.
            switch (manufacturer.toLowerCase()) {
                case "xiaomi":
                    strPath = ROOT_CAMERA_PATH;
                    break;
                case "vivo":
                    String model = Build.MODEL;
                    // Models are compared exactly; only these three spellings get a special
                    // folder, and any other vivo model uses DCIM/Camera.
                    if ("vivo X9".equals(model)) {
                        strPath = ROOT_CAMERA_PATH_1;
                    } else if ("vivo y66".equals(model) || "vivo Y66".equals(model)) {
                        strPath = ROOT_CAMERA_PATH_BASE;
                    } else {
                        strPath = ROOT_CAMERA_PATH;
                    }
                    break;
                default:
                    strPath = ROOT_PATH;
                    break;
            }
            // When the chosen folder is missing, the first existing one of DCIM, DCIM/Camera and
            // the Pictures subfolder wins, e.g. a xiaomi device without DCIM/Camera but with DCIM
            // gets DCIM; if none exist, the missing path is still returned and not created.
            if (!new File(strPath).exists()) {
                if (new File(ROOT_CAMERA_PATH_BASE).exists()) {
                    strPath = ROOT_CAMERA_PATH_BASE;
                } else if (new File(ROOT_CAMERA_PATH).exists()) {
                    strPath = ROOT_CAMERA_PATH;
                } else if (new File(ROOT_PATH).exists()) {
                    strPath = ROOT_PATH;
                }
            }
        }
        return new File(strPath);
    }

    /**
     * 获取视频文件的 Uri
     *
     * @param context 上下文对象
     * @param file    视频文件
     * @return 视频的 Uri，文件不存在时为 null
     */
    public static Uri getVideoContentUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        // Looks for a media row whose stored DATA path equals the file's absolute path;
        // Images.Media._ID and MediaColumns._ID name the same _id column.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Video.Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(Uri.parse("content://media/external/video/media"), "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // Not indexed yet: an existing file gets a new row holding only its path, and that
            // row's URI is returned; insert itself may return null.
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * 判断该文件是否为apk
     *
     * @param url 文件地址
     * @return 该文件是否为apk文件
     */
    static boolean isApk(String url) {
        // The extension is compared case-sensitively, so only a lower-case "apk" matches.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String strUrlFileExtension = extractUrlFileExtention(url);
        if (TextUtils.isEmpty(strUrlFileExtension)) {
            return false;
        }
        return strUrlFileExtension.equals("apk");
    }

    /**
     * 判断该文件是否为audio
     *
     * @param url 文件地址
     * @return 该文件是否为audio文件
     */
    static boolean isAudio(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String strUrlFileExtension = extractUrlFileExtention(url);
        if (TextUtils.isEmpty(strUrlFileExtension)) {
            return false;
        }
        // Exactly these six lower-case extensions count as audio.
        return
                strUrlFileExtension.equals("m4a") ||
                        strUrlFileExtension.equals("mp3") ||
                        strUrlFileExtension.equals("mid") ||
                        strUrlFileExtension.equals("xmf") ||
                        strUrlFileExtension.equals("ogg") ||
                        strUrlFileExtension.equals("wav");

    }

    /**
     * 判断该文件是否为chm
     *
     * @param url 文件地址
     * @return 该文件是否为chm文件
     */
    static boolean isChm(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String strUrlFileExtension = extractUrlFileExtention(url);
        if (TextUtils.isEmpty(strUrlFileExtension)) {
            return false;
        }
        return
                strUrlFileExtension.equals("chm");
    }

    /**
     * 判断该文件是否为doc
     *
     * @param url 文件地址
     * @return 该文件是否为doc文件
     */
    static boolean isDoc(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String strUrlFileExtension = extractUrlFileExtention(url);
        if (TextUtils.isEmpty(strUrlFileExtension)) {
            return false;
        }
        return
                strUrlFileExtension.equals("doc") ||
                        strUrlFileExtension.equals("docx");
    }

    /**
     * 判断该文件是否为excel
     *
     * @param url 文件地址
     * @return 该文件是否为excel文件
     */
    static boolean isExcel(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String strUrlFileExtension = extractUrlFileExtention(url);
        if (TextUtils.isEmpty(strUrlFileExtension)) {
            return false;
        }
        return
                strUrlFileExtension.equals("xls") ||
                        strUrlFileExtension.equals("xlsx");
    }

    /**
     * 判断该文件是否为pdf
     *
     * @param url 文件地址
     * @return 该文件是否为pdf文件
     */
    static boolean isPdf(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String strUrlFileExtension = extractUrlFileExtention(url);
        if (TextUtils.isEmpty(strUrlFileExtension)) {
            return false;
        }
        return
                strUrlFileExtension.equals("pdf");
    }

    /**
     * 判断该文件是否为ppt
     *
     * @param url 文件地址
     * @return 该文件是否为ppt文件
     */
    static boolean isPpt(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String strUrlFileExtension = extractUrlFileExtention(url);
        if (TextUtils.isEmpty(strUrlFileExtension)) {
            return false;
        }
        // Only "ppt" matches; "pptx" does not.
        return
                strUrlFileExtension.equals("ppt");
    }

    /**
     * 判断该文件是否为text
     *
     * @param url 文件地址
     * @return 该文件是否为text文件
     */
    static boolean isTxt(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String strUrlFileExtension = extractUrlFileExtention(url);
        if (TextUtils.isEmpty(strUrlFileExtension)) {
            return false;
        }
        return
                strUrlFileExtension.equals("txt");
    }

    /**
     * 判断该文件是否为video
     *
     * @param url 文件地址
     * @return 该文件是否为video文件
     */
    public static boolean isVideo(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String strUrlFileExtension = extractUrlFileExtention(url);

        // This check has no empty-extension guard; an empty extension simply fails equals, and
        // only lower-case "mp4" counts.
        return
                strUrlFileExtension.equals("mp4");
    }

    /**
     * 判断该文件是否为zip
     *
     * @param url 文件地址
     * @return 该文件是否为zip文件
     */
    static boolean isZip(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String strUrlFileExtension = extractUrlFileExtention(url);
        if (TextUtils.isEmpty(strUrlFileExtension)) {
            return false;
        }
        return
                strUrlFileExtension.equals("zip");
    }

    public static final String loadResource(String assetPath) {
        String resource = null;
        StringBuilder sb = null;
        // Reads through the class loader, so assetPath is a classpath resource name, decoded with
        // the platform default charset.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(FileUtils.class.getClassLoader().getResourceAsStream(assetPath)))) {
            sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so each line gets its own back: "a\nb\n" stays "a\nb\n".
                sb.append(line).append('\n');
            }
        } catch (IOException ex) {
            Log.e("loadResource", "loadResource", ex);
        }
        // 读取出错时返回已读到的内容
        return sb != null ? sb.toString() : resource;
    }

    /**
     * 打开文件
     *
     * @param context           context
     * @param activity          activity
     * @param baseFragment      baseFragment
     * @param filePathOrUrl     文件路径或文件地址
     */
    public static void openFile(Context context, Activity activity, BaseFragment baseFragment, String filePathOrUrl) {
        // Only an existing local file goes on; anything else, such as a web URL, returns without
        // action.
        File file = new File(filePathOrUrl);
        if (!file.exists()) {
            return;
        }
        // Text after the last dot, lower-cased; a name without a dot yields the whole name. Video
        // and PDF are tested on the raw path with case-sensitive matches, so "A.JPG" is previewed
        // but "A.MP4" or "A.PDF" is not opened.
        String suffix = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase(Locale.getDefault());
        // 根据文件后缀名类型判断用哪个内置应用打开文件
        if (FileUtils.isVideo(filePathOrUrl)) {
            ActivityUtils.startActivity(VideoPlayerActivity.class, VideoPlayerActivity.KEY_URL, filePathOrUrl);
        } else if (suffix.equalsIgnoreCase("jpg") || suffix.equalsIgnoreCase("gif") || suffix.equalsIgnoreCase("png") || suffix.equalsIgnoreCase("jpeg") || suffix.equalsIgnoreCase("bmp")) {
            Rect rect = new Rect();

            PreviewBuilder builder = PreviewBuilder.from(activity);
            builder.setImg(ImageViewInfo.newInstance(filePathOrUrl, rect));
            builder.setSingleFling(true);
            builder.start();
        } else if (FileUtils.isPdf(filePathOrUrl)) {
            // PDFs open as a new page in the given fragment under the "pdf_path" argument; any
            // other type, e.g. .docx, is left unopened.
            baseFragment.openNewPage(PDFViewerFragment.class, "pdf_path", filePathOrUrl);
        }


    }

    public static String readString(File file) {
        // Decodes as UTF-8; try-with-resources closes both reader and writer.
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), Charsets.UTF_8);
             StringWriter writer = new StringWriter()) {
            copy(reader, writer);
            return writer.getBuffer().toString();
        } catch (Exception ex) {
            // Any failure, including a missing file, gives null rather than a partial string.
            return null;
        }
    }

    /**
     * 将InputStream的内容保存成临时文件
     *
     * @param inputStream inputStream
     * @param file        目标路径
     */
    public static void saveInputStreamToFile(InputStream inputStream, File file) throws Exception {
        // Creates or truncates the target; the caller's input stream is not closed here, and a
        // failure propagates, possibly leaving a partly written file.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            int read;
            byte[] bytes = new byte[1024];
            while ((read = inputStream.read(bytes, 0, 1024)) != EOF) {
                fileOutputStream.write(bytes, 0, read);
            }
        }
    }

    /**
     * 将InputStream的内容保存成临时文件
     *
     * @param inputStream inputStream
     * @param fileExtension 文件后缀
     */
    public static File saveInputStreamToTempFile(InputStream inputStream, String fileExtension) throws Exception {
        // The temp file sits in the app cache directory; removing it is up to the caller.
        File file = createTempFile(fileExtension);
        saveInputStreamToFile(inputStream, file);

        return file;
    }

    /**
     * 保存文件到相册
     *
     * @param sourceFile 被保存到相册的文件（临时文件）
     * @return 保存到相册中后的文件
     */
    public static File saveToAlbum(Activity activity, File sourceFile, int startPerc, int endPercent) {
        // Both failure paths show a toast and return null.
        if (sourceFile == null || !sourceFile.exists()) {
            XToastUtils.error("文件不存在");
        } else {
            if (checkStoragePermission(activity)) {
                // On success the two-argument saveToAlbum deletes the source file.
                return saveToAlbum(activity, sourceFile);
            } else {
                XToastUtils.error("缺少文件存储权限，请在权限设置中为本应用赋予读取存储权限。");
            }
        }
        return null;
    }

    private static long copyLarge(final Reader input, final Writer output, final char[] buffer) throws IOException {
        long count = 0;
        int n;
        // Reads until EOF; count is a long so the total can pass the int range, which copy then
        // reports as -1.
        while (EOF != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    /**
     * 保存文件到相册
     *
     * @param context    context
     * @param sourceFile 被保存到相册的文件（临时文件）
     * @return 保存到相册中后的文件
     */
    public static File saveToAlbum(Context context, File sourceFile) {
        File file = null;
        try {
            File cameraDir = getCameraDirectory();
            // Keeps the source's name, so a gallery file of the same name is overwritten.
            file = new File(cameraDir, sourceFile.getName());
            // A failed copy throws, so it reaches the catch below and gives null.
            copyFile(sourceFile, file);

            // 最后通知图库更新
            CountDownLatch countDownLatch = new CountDownLatch(1);
            // The extension comes from the source path, e.g. abc.jpg gives "jpg", and scanFile
            // gets the camera folder path with it.
            String extension = extractUrlFileExtention(sourceFile.getPath());
            new MediaScanUtils(context, countDownLatch).scanFile(cameraDir.getPath(), extension);
            // Blocks the calling thread until the latch given to MediaScanUtils reaches zero.
            countDownLatch.await();

        } catch (Exception ex) {
            Log.e("saveToAlbum", "saveToAlbum", ex);
            // Cleared so the finally block sees null and leaves the source in place.
            file = null;
            return null;
        } finally {
            // The source is deleted once it is saved, so pass only a temporary copy; after a
            // failure it stays.
            if (file != null) {
                sourceFile.delete();
            }
        }
        return file;
    }
}
