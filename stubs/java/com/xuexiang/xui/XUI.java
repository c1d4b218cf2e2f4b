// Stand-in for XUI's XUI entry class (XUI isn't served): holds the application context and the debug flag.
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

public final class XUI {

    private static Application sContext;
    private static boolean sDebug;

    private XUI() {
    }

    /** init */
    public static void f(Application application) {
        sContext = application;
    }

    /** debug */
    public static void a(boolean debug) {
        sDebug = debug;
    }

    /** getContext */
    public static Context b() {
        if (sContext == null) {
            throw new IllegalStateException("XUI.f(application) has not been called");
        }
        return sContext;
    }
}
