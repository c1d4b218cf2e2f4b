// Stand-in for XUpdate's OnFileDownloadListener (XUpdate isn't served): download events for the UI, on the main thread.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    /** progress: 0..1 of total bytes */
    void onProgress(float progress, long total);

    void onCompleted(File file);

    void onError(Throwable throwable);
}
