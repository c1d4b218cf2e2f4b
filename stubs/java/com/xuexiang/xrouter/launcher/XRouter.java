// Stand-in for XRouter (XRouter isn't served): the app only initialises it; nothing routes.
package com.xuexiang.xrouter.launcher;

import android.app.Application;

public final class XRouter {
    private static boolean sLog;
    private static boolean sDebug;
    private static Application sApp;

    private XRouter() {
    }

    /** openLog */
    public static void j() {
        sLog = true;
    }

    /** openDebug */
    public static void i() {
        sDebug = true;
    }

    /** init */
    public static void e(Application app) {
        sApp = app;
    }
}
