package com.jaltanor.core.utils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

/**
 * XToast工具类
 */
public final class XToastUtils {

    static {
        // Runs once when the class first loads, before any toast is shown.
        XToast.Config.get()
                .setYOffset(200)
                .allowQueue(false);
    }

    /**
     * Static-only class. This also stops reflective instantiation.
     */
    private XToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }



    /**
     * 显示普通Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void toast(@NonNull CharSequence text, int duration) {
        XToast.normal(XUI.getContext(), text, duration).show();
    }

    /**
     * 显示普通Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void toast(@StringRes int text, int duration) {
        // A bare int always selects this resource-id overload. To show a number, pass it as a
        // CharSequence instead.
        XToast.normal(XUI.getContext(), text, duration).show();
    }

    /**
     * 显示成功Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void success(@NonNull CharSequence text, int duration) {
        XToast.success(XUI.getContext(), text, duration).show();
    }

    /**
     * 显示成功Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void success(@StringRes int text, int duration) {
        XToast.success(XUI.getContext(), text, duration).show();
    }

    /**
     * 显示错误Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void error(@NonNull CharSequence text, int duration) {
        XToast.error(XUI.getContext(), text, duration).show();
    }

    /**
     * 显示错误Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void error(@StringRes int text, int duration) {
        XToast.error(XUI.getContext(), text, duration).show();
    }

    /**
     * 显示错误Toast
     *
     * @param throwable 错误
     */
    @MainThread
    public static void error(@NonNull Throwable throwable) {
        // A throwable created without a message shows its class name instead.
        XToast.error(XUI.getContext(), throwable.getMessage() != null ? throwable.getMessage() : throwable.toString()).show();
    }

    /**
     * 显示信息Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void info(@NonNull CharSequence text, int duration) {
        XToast.info(XUI.getContext(), text, duration).show();
    }

    /**
     * 显示信息Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void info(@StringRes int text, int duration) {
        XToast.info(XUI.getContext(), text, duration).show();
    }

    /**
     * 显示警告Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void warning(@NonNull CharSequence text, int duration) {
        XToast.warning(XUI.getContext(), text, duration).show();
    }

    /**
     * 显示警告Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void warning(@StringRes int text, int duration) {
        XToast.warning(XUI.getContext(), text, duration).show();
    }

    /**
     * 显示普通Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void toast(@NonNull CharSequence text) {
        // Overloads without a duration leave the display time to XToast.
        XToast.normal(XUI.getContext(), text).show();
    }

    /**
     * 显示普通Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void toast(@StringRes int text) {
        XToast.normal(XUI.getContext(), text).show();
    }

    /**
     * 显示成功Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void success(@NonNull CharSequence text) {
        XToast.success(XUI.getContext(), text).show();
    }

    /**
     * 显示成功Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void success(@StringRes int text) {
        XToast.success(XUI.getContext(), text).show();
    }

    /**
     * 显示错误Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void error(@NonNull CharSequence text) {
        XToast.error(XUI.getContext(), text).show();
    }

    /**
     * 显示错误Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void error(@StringRes int text) {
        XToast.error(XUI.getContext(), text).show();
    }


    /**
     * 显示信息Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void info(@NonNull CharSequence text) {
        XToast.info(XUI.getContext(), text).show();
    }

    /**
     * 显示信息Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void info(@StringRes int text) {
        XToast.info(XUI.getContext(), text).show();
    }

    /**
     * 显示警告Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void warning(@NonNull CharSequence text) {
        XToast.warning(XUI.getContext(), text).show();
    }

    /**
     * 显示警告Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void warning(@StringRes int text) {
        XToast.warning(XUI.getContext(), text).show();
    }

}
