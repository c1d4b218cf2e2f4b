// Stand-in for XUtil's PathUtils (XUtil isn't served): the app's cache directory.
package com.xuexiang.xutil.app;

import android.content.Context;

import com.xuexiang.xutil.XUtil;

import java.io.File;

public final class PathUtils {
    private PathUtils() {
    }

    /** the external cache directory, else the internal one */
    public static String getAppExtCachePath() {
        Context context = XUtil.getContext();
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }
}
