package com.jaltanor.core.utils.update;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateDownloader;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xutil.app.ActivityUtils;

import java.io.File;

/**
 * 版本更新进度显示对话框：下载开始时打开，下载结束或取消下载时关闭
 */
public class UpdateTipDialog extends AppCompatActivity {

    /**
     * 正在进行的下载，下载结束后为null
     */
    private static DefaultUpdateDownloader sDownloader;
    private static String sVersionName;
    private static boolean sCancelable;
    private static int sProgress;
    private static UpdateTipDialog sShown;

    private ProgressBar mProgressBar;
    private TextView mProgressText;

    /**
     * 打开对话框，返回的监听随下载进度更新对话框，并把每个事件交给listener
     */
    public static OnFileDownloadListener show(DefaultUpdateDownloader downloader, UpdateEntity updateEntity, @Nullable OnFileDownloadListener listener) {
        sDownloader = downloader;
        sVersionName = updateEntity.getVersionName();
        sCancelable = updateEntity.isIgnorable();
        sProgress = 0;
        ActivityUtils.startActivity(UpdateTipDialog.class);
        return new OnFileDownloadListener() {
            @Override
            public void onStart() {
                updateProgress(0);
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onProgress(float progress, long total) {
                updateProgress(Math.round(progress * 100));
                if (listener != null) {
                    listener.onProgress(progress, total);
                }
            }

            @Override
            public void onCompleted(File file) {
                close();
                if (listener != null) {
                    listener.onCompleted(file);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                close();
                if (listener != null) {
                    listener.onError(throwable);
                }
            }
        };
    }

    private static void updateProgress(int progress) {
        sProgress = progress;
        if (sShown != null) {
            sShown.showProgress();
        }
    }

    private static void close() {
        sDownloader = null;
        ActivityUtils.finishActivity(UpdateTipDialog.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 下载在对话框打开之前已经结束
        if (sDownloader == null) {
            finish();
            return;
        }
        setFinishOnTouchOutside(false);
        int padding = Math.round(24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText("正在下载新版本 " + sVersionName);
        title.setTextSize(16);
        root.addView(title);
        mProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        root.addView(mProgressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mProgressText = new TextView(this);
        mProgressText.setGravity(Gravity.END);
        root.addView(mProgressText);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setVisibility(sCancelable ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> cancelDownload());
        root.addView(cancel);
        setContentView(root);
        sShown = this;
        showProgress();
    }

    private void showProgress() {
        mProgressBar.setProgress(sProgress);
        mProgressText.setText(sProgress + "%");
    }

    /**
     * 强制更新时不能取消下载
     */
    @Override
    public void onBackPressed() {
        if (sCancelable) {
            cancelDownload();
        }
    }

    private void cancelDownload() {
        DefaultUpdateDownloader downloader = sDownloader;
        sDownloader = null;
        if (downloader != null) {
            downloader.cancelDownload();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sShown == this) {
            sShown = null;
        }
    }
}
