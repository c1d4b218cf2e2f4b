/*
 * Receives application-not-responding reports from ANRWatchDog and passes each ANRError unchanged
 * to ANRWatchDogInit.handleAnrError.
 */
package com.jaltanor.xspqsy.init;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;

/**
 * ANR 监听，交由 ANRWatchDogInit 处理
 *
 */
public final class AnrErrorHandler implements ANRWatchDog.ANRListener {

    public static final AnrErrorHandler INSTANCE = new AnrErrorHandler();

    /**
     * The constructor is private, so the shared INSTANCE is the only listener object.
     */
    private AnrErrorHandler() {
    }

    @Override
    public final void onAppNotResponding(ANRError error) {
        ANRWatchDogInit.handleAnrError(error);
    }
}
