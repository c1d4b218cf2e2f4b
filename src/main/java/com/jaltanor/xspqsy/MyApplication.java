/*
 * Keeps a static reference to the running application and, at process start, runs the XBasicLib,
 * XUpdate, UMeng and ANRWatchDog init classes in that order.
 */
package com.jaltanor.xspqsy;

import android.app.Application;

import com.jaltanor.xspqsy.init.ANRWatchDogInit;
import com.jaltanor.xspqsy.init.UMengInit;
import com.jaltanor.xspqsy.init.XBasicLibInit;
import com.jaltanor.xspqsy.init.XUpdateInit;

public class MyApplication extends Application {

    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XBasicLibInit.init(this);
        XUpdateInit.init(this);
        UMengInit.init(this);
        ANRWatchDogInit.init();
    }

    public static boolean isDebug() {
        // True only in debug builds, because BuildConfig.DEBUG is generated for each build type.
        return BuildConfig.DEBUG;
    }
}
