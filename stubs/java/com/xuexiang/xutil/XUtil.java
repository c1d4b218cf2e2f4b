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

    /** init */
    public static void g(Application app) {
        sApp = app;
        app.registerActivityLifecycleCallbacks(sLifecycleHelper);
    }

    /** debug */
    public static void b(boolean isDebug) {
        sDebug = isDebug;
    }

    /** exitApp: finishes every open activity */
    public static void c() {
        sLifecycleHelper.b();
    }

    /** getActivityLifecycleHelper */
    public static ActivityLifecycleHelper d() {
        return sLifecycleHelper;
    }

    public static Context getContext() {
        if (sApp == null) {
            throw new IllegalStateException("XUtil is not initialised: call XUtil.g(app) first");
        }
        return sApp;
    }
}
