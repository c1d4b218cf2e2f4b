// Stand-in for XHttp2's XHttp (XHttp2 isn't served): entry points for the requests the app makes.
package com.xuexiang.xhttp2;

import com.xuexiang.xhttp2.request.DownloadRequest;
import com.xuexiang.xhttp2.request.HttpRequest;

public final class XHttp {
    private XHttp() {
    }

    public static DownloadRequest downloadFile(String url) {
        return new DownloadRequest(url);
    }

    public static HttpRequest get(String url) {
        return new HttpRequest(url, false);
    }

    public static HttpRequest post(String url) {
        return new HttpRequest(url, true);
    }
}
