/*
 * Extends the default update downloader so a started download runs through the listener returned
 * by UpdateTipDialog.show, and cancelling closes that dialog's activity. A flag, set after
 * startDownload and cleared on the first cancel, links the two. Cancelling before any start only
 * calls the parent.
 */
package com.jaltanor.core.utils.update;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateDownloader;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xutil.app.ActivityUtils;

/**
 * 自定义版本更新apk下载器
 */
public class CustomUpdateDownloader extends DefaultUpdateDownloader {

    private boolean mIsStartDownload;

    @Override
    public void startDownload(@NonNull UpdateEntity updateEntity, @Nullable OnFileDownloadListener downloadListener) {
        super.startDownload(updateEntity, UpdateTipDialog.show(this, updateEntity, downloadListener));
        mIsStartDownload = true;

    }

    @Override
    public void cancelDownload() {
        super.cancelDownload();
        if (mIsStartDownload) {
            mIsStartDownload = false;
            //取消下载时需将更新进度显示对话框关闭
            ActivityUtils.finishActivity(UpdateTipDialog.class);
        }

    }
}
