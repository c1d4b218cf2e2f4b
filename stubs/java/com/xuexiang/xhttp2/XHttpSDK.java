// Stand-in for XHttp2's XHttpSDK (XHttp2 isn't served): keeps the app context, the debug flag and the base URL.
package com.xuexiang.xhttp2;

import android.app.Application;
import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;

public final class XHttpSDK {
    private static Context sContext;
    private static boolean sDebug;
    private static String sBaseUrl;

    private XHttpSDK() {
    }

    public static void init(Application app) {
        sContext = app.getApplicationContext();
    }

    /** requests are logged */
    public static void debug() {
        sDebug = true;
    }

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static Context getContext() {
        return sContext;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    /** A relative URL is resolved against the base URL; an absolute one is kept. */
    public static URL resolve(String url) throws MalformedURLException {
        if (url.contains("://") || sBaseUrl == null) {
            return new URL(url);
        }
        return new URL(new URL(sBaseUrl), url);
    }
}
