// Stand-in for XRouter (XRouter isn't served): the app only initialises it; nothing routes.
package com.xuexiang.xrouter.launcher;

import android.app.Application;

public final class XRouter {
    private static boolean sLog;
    private static boolean sDebug;
    private static Application sApp;

    private XRouter() {
    }

    public static void openLog() {
        sLog = true;
    }

    public static void openDebug() {
        sDebug = true;
    }

    public static void init(Application app) {
        sApp = app;
    }
}
