package com.jaltanor.core.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 通知图库扫描文件，扫描完成后 latch 减一
 */
public class MediaScanUtils {
    private final Context context;
    private final CountDownLatch latch;

    public MediaScanUtils(Context context, CountDownLatch latch) {
        this.context = context;
        this.latch = latch;
    }

    /**
     * 扫描一个文件，或一个目录下该扩展名的全部文件
     */
    public void scanFile(String path, String extension) {
        File file = new File(path);
        String suffix = "." + extension.toLowerCase(Locale.ROOT);
        File[] files = file.isDirectory()
                ? file.listFiles((dir, name) -> name.toLowerCase(Locale.ROOT).endsWith(suffix))
                : new File[]{file};
        if (files == null || files.length == 0) {
            latch.countDown();
            return;
        }
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getPath();
        }
        AtomicInteger remaining = new AtomicInteger(paths.length);
        MediaScannerConnection.scanFile(context, paths, null, (scannedPath, uri) -> {
            if (remaining.decrementAndGet() == 0) {
                latch.countDown();
            }
        });
    }
}
