package com.jaltanor.core.utils.update;

import androidx.annotation.NonNull;

import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.HttpRequest;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.disposables.Disposable;

/**
 * 使用XHttp实现的版本更新请求与apk下载
 */
public class XHttpUpdateHttpServiceImpl implements IUpdateHttpService {

    /**
     * 每个下载地址对应的下载，供取消下载使用
     */
    private final Map<String, Disposable> mDownloads = new ConcurrentHashMap<>();

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack) {
        request(XHttp.get(url), params, callBack);
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack) {
        request(XHttp.post(url), params, callBack);
    }

    private void request(HttpRequest request, Map<String, Object> params, Callback callBack) {
        request.params(params).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                callBack.onSuccess(response);
            }

            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }
        });
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull DownloadCallback callback) {
        Disposable disposable = XHttp.downloadFile(url).savePath(path).saveName(fileName).execute(new DownloadProgressCallBack<String>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void update(long downLoadSize, long totalSize, boolean done) {
                if (totalSize > 0) {
                    callback.onProgress(downLoadSize / (float) totalSize, totalSize);
                }
            }

            @Override
            public void onComplete(String path) {
                mDownloads.remove(url);
                callback.onSuccess(new File(path));
            }

            @Override
            public void onError(ApiException e) {
                mDownloads.remove(url);
                callback.onError(e);
            }
        });
        mDownloads.put(url, disposable);
    }

    @Override
    public void cancelDownload(@NonNull String url) {
        Disposable disposable = mDownloads.remove(url);
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
