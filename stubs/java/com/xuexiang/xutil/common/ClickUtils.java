// Stand-in for XUtil's ClickUtils (XUtil isn't served): "press twice to exit".
package com.xuexiang.xutil.common;

import android.os.SystemClock;

public final class ClickUtils {
    private static boolean sExitArmed;
    private static long sExitArmedAt;

    private ClickUtils() {
    }

    public interface OnClick2ExitListener {
        /** The first press: ask for a second one. */
        void onRetry();

        /** The second press within the interval. */
        void onExit();
    }

    /** The first call arms an interval and calls onRetry; a second call within it calls onExit. */
    public static void exitBy2Click(long intervalMillis, OnClick2ExitListener listener) {
        long now = SystemClock.uptimeMillis();
        if (sExitArmed && now - sExitArmedAt < intervalMillis) {
            sExitArmed = false;
            listener.onExit();
        } else {
            sExitArmed = true;
            sExitArmedAt = now;
            listener.onRetry();
        }
    }
}
