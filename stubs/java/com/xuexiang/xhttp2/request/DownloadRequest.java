// Stand-in for XHttp2's DownloadRequest (XHttp2 isn't served): a GET streamed into a file on a worker thread.
package com.xuexiang.xhttp2.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

public class DownloadRequest {
    private final String url;
    private String savePath;
    private String saveName;

    public DownloadRequest(String url) {
        this.url = url;
    }

    /** the folder the file goes into (default: the app's cache folder) */
    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    /** The file name (default: the last segment of the URL path). */
    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    /** Starts the download; disposing the result stops it and drops the partial file. */
    public Disposable execute(DownloadProgressCallBack<?> callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        AtomicBoolean cancelled = new AtomicBoolean();
        new Thread(() -> download(callBack, main, cancelled), "XHttp-download").start();
        return Disposables.fromRunnable(() -> cancelled.set(true));
    }

    private void download(DownloadProgressCallBack<?> callBack, Handler main, AtomicBoolean cancelled) {
        main.post(callBack::onStart);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) XHttpSDK.resolve(url).openConnection();
            int code = conn.getResponseCode();
            if (XHttpSDK.isDebug()) {
                Log.d("XHttp", "download " + conn.getURL() + " -> " + code);
            }
            if (code >= 400) {
                throw new ApiException("HTTP " + code + " " + conn.getResponseMessage(), code);
            }
            long total = Math.max(0, conn.getContentLengthLong());
            File dir = savePath != null ? new File(savePath) : XHttpSDK.getContext().getCacheDir();
            dir.mkdirs();
            File file = new File(dir, saveName != null ? saveName : fileName(conn.getURL()));
            long step = total > 0 ? Math.max(total / 100, 8192) : 65536;
            long done = 0;
            long reported = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (cancelled.get()) {
                        break;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    if (done - reported >= step) {
                        reported = done;
                        long now = done;
                        main.post(() -> callBack.update(now, total, false));
                    }
                }
            }
            if (cancelled.get()) {
                file.delete();
                return;
            }
            long size = done;
            main.post(() -> callBack.update(size, total > 0 ? total : size, true));
            main.post(() -> callBack.onComplete(file.getPath()));
        } catch (Exception e) {
            ApiException error = e instanceof ApiException ? (ApiException) e : new ApiException(e);
            main.post(() -> callBack.onError(error));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String fileName(URL url) {
        String path = url.getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? "download" : name;
    }
}
