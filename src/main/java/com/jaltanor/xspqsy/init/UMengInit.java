/*
 * Guards a UMeng setup step with two checks: the app must not be in debug mode, and the user must
 * have agreed to the privacy policy, as read from PreferenceStorageUtils. The no-argument overload
 * and the Context overload both lead into init(Application). That method calls realInit only when
 * both checks pass.
 */
package com.jaltanor.xspqsy.init;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jaltanor.core.utils.PreferenceStorageUtils;
import com.jaltanor.xspqsy.MyApplication;
import com.xuexiang.xui.XUI;

/**
 * UMeng初始化管理器
 *
 */
public final class UMengInit {
    private static String DEFAULT_CHANNEL_ID = "";

    private UMengInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init() {
        init(XUI.getContext());
    }

    private static void realInit(Application application) {
        if(MyApplication.isDebug()){

        }
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public static void init(@NonNull Context context) {
        // The context is reduced to the application context first; if that is not an Application
        // instance, nothing is initialized.
        context = context.getApplicationContext();
        if (context instanceof Application) {
            init((Application) context);
        }
    }

    /**
     * 初始化，调试模式下不初始化
     *
     * @param application
     */
    public static void init(Application application) {
        if (MyApplication.isDebug()) {
            return;
        }
        if(PreferenceStorageUtils.isAgreePrivacy()) {
            realInit(application);
        }
    }
}
