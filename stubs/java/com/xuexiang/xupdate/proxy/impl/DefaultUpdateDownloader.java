// Stand-in for XUpdate's DefaultUpdateDownloader (XUpdate isn't served): downloads the new APK through the http service, then opens the installer.
package com.xuexiang.xupdate.proxy.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class DefaultUpdateDownloader {
    private String mUrl;

    public void startDownload(@NonNull UpdateEntity updateEntity, @Nullable OnFileDownloadListener downloadListener) {
        Context context = XUpdate.get().getContext();
        File dir = context.getExternalFilesDir(null);
        dir = new File(dir != null ? dir : context.getCacheDir(), "xupdate");
        String url = updateEntity.getDownloadUrl();
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || !name.endsWith(".apk")) {
            name = context.getPackageName() + "_" + updateEntity.getVersionName() + ".apk";
        }
        mUrl = url;
        // Downloads straight through the configured IUpdateHttpService, with no download service
        // or progress notification, where XUpdate's DefaultUpdateDownloader binds its
        // DownloadService to do this.
        XUpdate.get().getHttpService().download(url, dir.getPath(), name, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                XUpdate.runOnMain(() -> {
                    if (downloadListener != null) {
                        downloadListener.onStart();
                    }
                });
            }

            @Override
            public void onProgress(float progress, long total) {
                XUpdate.runOnMain(() -> {
                    if (downloadListener != null) {
                        downloadListener.onProgress(progress, total);
                    }
                });
            }

            @Override
            public void onSuccess(File file) {
                XUpdate.runOnMain(() -> {
                    mUrl = null;
                    if (downloadListener != null) {
                        downloadListener.onCompleted(file);
                    }
                    // Installs after every completed download, where XUpdate's
                    // OnFileDownloadListener.onCompleted returns a boolean that decides whether
                    // XUpdate installs; this stub's listener returns nothing.
                    install(context, file);
                });
            }

            @Override
            public void onError(Throwable throwable) {
                XUpdate.runOnMain(() -> {
                    mUrl = null;
                    if (downloadListener != null) {
                        downloadListener.onError(throwable);
                    }
                    XUpdate.onError(UpdateError.DOWNLOAD_FAILED, String.valueOf(throwable));
                });
            }
        });
    }

    public void cancelDownload() {
        if (mUrl != null) {
            XUpdate.get().getHttpService().cancelDownload(mUrl);
            mUrl = null;
        }
    }

    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            XUpdate.onError(UpdateError.INSTALL_FAILED, e.toString());
        }
    }
}
