// Stand-in for XHttp2's DownloadProgressCallBack (XHttp2 isn't served): download events, delivered on the main thread.
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;

public abstract class DownloadProgressCallBack<T> {

    public abstract void onStart();

    /** totalSize is 0 when the server sends no length. */
    public abstract void update(long downLoadSize, long totalSize, boolean done);

    public abstract void onComplete(String path);

    public abstract void onError(ApiException e);
}
