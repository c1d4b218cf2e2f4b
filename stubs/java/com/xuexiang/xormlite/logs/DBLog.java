// Stand-in for XORMLite's DBLog (XORMLite isn't served): switches logging of raw SQL.
package com.xuexiang.xormlite.logs;

import android.util.Log;

public final class DBLog {
    private static boolean sDebug;

    private DBLog() {
    }

    public static void debug(boolean isDebug) {
        sDebug = isDebug;
    }

    public static void d(String message) {
        if (sDebug) {
            Log.d("XORMLite", message);
        }
    }
}
