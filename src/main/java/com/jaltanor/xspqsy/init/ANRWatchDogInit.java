/*
 * Starts a watchdog thread that reports when the main thread stays blocked longer than ANR_TIMEOUT
 * milliseconds, sending reports to AnrErrorHandler.INSTANCE. This is a static-only utility, and
 * its constructor throws.
 */
package com.jaltanor.xspqsy.init;

import android.util.Log;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;

/**
 * ANR 监听：主线程卡顿超过 5 秒时记录其堆栈
 */
public final class ANRWatchDogInit {
    private static final int ANR_TIMEOUT = 5000;

    private ANRWatchDogInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init() {
        new ANRWatchDog(ANR_TIMEOUT).setANRListener(AnrErrorHandler.INSTANCE).start();
    }

    static void handleAnrError(ANRError error) {
        Log.e("ANRWatchDog", "ANR", error);
    }
}
