// Stand-in for PictureSelector's DoubleUtils (PictureSelector 2.x isn't served): tells a second click that comes too soon.
package com.luck.picture.lib.tools;

import android.os.SystemClock;

public final class DoubleUtils {
    private static final long INTERVAL = 800;
    private static long lastClickTime = Long.MIN_VALUE / 2;

    /**
     * true when the previous call was less than INTERVAL ms before this one.
     * A call at the same instant or with the clock set back (a test host's fresh clock) counts as new.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now > lastClickTime && now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
