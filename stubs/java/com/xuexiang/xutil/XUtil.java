// Stand-in for XUtil's XUtil (XUtil isn't served): holds the application and tracks its activities.
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xutil.app.ActivityLifecycleHelper;

public final class XUtil {
    private static Application sApp;
    private static boolean sDebug;
    private static final ActivityLifecycleHelper sLifecycleHelper = new ActivityLifecycleHelper();

    private XUtil() {
    }

    public static void init(Application app) {
        sApp = app;
        app.registerActivityLifecycleCallbacks(sLifecycleHelper);
    }

    public static void debug(boolean isDebug) {
        sDebug = isDebug;
    }

    /** finishes every open activity */
    public static void exitApp() {
        sLifecycleHelper.exit();
    }

    public static ActivityLifecycleHelper getActivityLifecycleHelper() {
        return sLifecycleHelper;
    }

    /**
     * Before init this stub throws IllegalStateException, unlike XUtil, which throws
     * ExceptionInInitializerError.
     */
    public static Context getContext() {
        if (sApp == null) {
            throw new IllegalStateException("XUtil is not initialised: call XUtil.init(app) first");
        }
        return sApp;
    }
}
