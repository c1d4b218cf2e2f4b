// Stand-in for XAOP's entry class (XAOP isn't served): app, resumed activity, denied listener.
package com.xuexiang.xaop;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;

public final class XAOP {
    private static Application sApp;
    private static boolean sDebug;
    private static OnPermissionDeniedListener sDeniedListener;
    private static WeakReference<Activity> sResumed = new WeakReference<>(null);

    private XAOP() {
    }

    public interface OnPermissionDeniedListener {
        void onDenied(List<String> deniedPermissions);
    }

    public static void init(Application app) {
        sApp = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                sResumed = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (sResumed.get() == activity) {
                    sResumed = new WeakReference<>(null);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** the aspects log their decisions */
    public static void debug(boolean isDebug) {
        sDebug = isDebug;
    }

    public static void setOnPermissionDeniedListener(OnPermissionDeniedListener listener) {
        sDeniedListener = listener;
    }

    public static Context getContext() {
        if (sApp == null) {
            throw new IllegalStateException("XAOP is not initialised: call XAOP.init(app) first");
        }
        return sApp;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static Activity getResumedActivity() {
        return sResumed.get();
    }

    public static OnPermissionDeniedListener getDeniedListener() {
        return sDeniedListener;
    }
}
