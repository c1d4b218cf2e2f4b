// Stand-in for XHttp2's GET/POST requests (XHttp2 isn't served): form parameters, the answer as text.
package com.xuexiang.xhttp2.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {
    private final String url;
    private final boolean post;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public HttpRequest(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public HttpRequest params(Map<String, Object> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    /** Runs the request on a worker thread and answers on the main thread. */
    public void execute(SimpleCallBack<String> callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String body = call();
                main.post(() -> callBack.onSuccess(body));
            } catch (Exception e) {
                ApiException error = e instanceof ApiException ? (ApiException) e : new ApiException(e);
                main.post(() -> callBack.onError(error));
            }
        }, "XHttp-request").start();
    }

    /**
     * The body is handed over as raw text, whereas XHttp2 by default parses the answer as its
     * ApiResult JSON wrapper and reports a failure code from it through onError.
     */
    private String call() throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        URL target = XHttpSDK.resolve(url);
        if (!post && form.length() > 0) {
            target = new URL(target + (target.getQuery() == null ? "?" : "&") + form);
        }
        HttpURLConnection conn = (HttpURLConnection) target.openConnection();
        try {
            if (post) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            if (XHttpSDK.isDebug()) {
                Log.d("XHttp", (post ? "POST " : "GET ") + target + " -> " + code);
            }
            if (code >= 400) {
                throw new ApiException("HTTP " + code + " " + conn.getResponseMessage(), code);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buf.write(chunk, 0, n);
                }
                return buf.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
