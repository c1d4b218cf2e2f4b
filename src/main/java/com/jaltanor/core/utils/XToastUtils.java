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
        XToast.Config.j()
                .k(200)
                .i(false);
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
        XToast.o(XUI.b(), text, duration).show();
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
        XToast.m(XUI.b(), text, duration).show();
    }

    /**
     * 显示成功Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void success(@NonNull CharSequence text, int duration) {
        XToast.t(XUI.b(), text, duration).show();
    }

    /**
     * 显示成功Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void success(@StringRes int text, int duration) {
        XToast.r(XUI.b(), text, duration).show();
    }

    /**
     * 显示错误Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void error(@NonNull CharSequence text, int duration) {
        XToast.e(XUI.b(), text, duration).show();
    }

    /**
     * 显示错误Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void error(@StringRes int text, int duration) {
        XToast.c(XUI.b(), text, duration).show();
    }

    /**
     * 显示错误Toast
     *
     * @param throwable 错误
     */
    @MainThread
    public static void error(@NonNull Throwable throwable) {
        // A throwable created without a message shows its class name instead.
        XToast.d(XUI.b(), throwable.getMessage() != null ? throwable.getMessage() : throwable.toString()).show();
    }

    /**
     * 显示信息Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void info(@NonNull CharSequence text, int duration) {
        XToast.j(XUI.b(), text, duration).show();
    }

    /**
     * 显示信息Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void info(@StringRes int text, int duration) {
        XToast.h(XUI.b(), text, duration).show();
    }

    /**
     * 显示警告Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void warning(@NonNull CharSequence text, int duration) {
        XToast.y(XUI.b(), text, duration).show();
    }

    /**
     * 显示警告Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void warning(@StringRes int text, int duration) {
        XToast.w(XUI.b(), text, duration).show();
    }

    /**
     * 显示普通Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void toast(@NonNull CharSequence text) {
        // Overloads without a duration leave the display time to XToast.
        XToast.n(XUI.b(), text).show();
    }

    /**
     * 显示普通Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void toast(@StringRes int text) {
        XToast.l(XUI.b(), text).show();
    }

    /**
     * 显示成功Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void success(@NonNull CharSequence text) {
        XToast.s(XUI.b(), text).show();
    }

    /**
     * 显示成功Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void success(@StringRes int text) {
        XToast.q(XUI.b(), text).show();
    }

    /**
     * 显示错误Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void error(@NonNull CharSequence text) {
        XToast.d(XUI.b(), text).show();
    }

    /**
     * 显示错误Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void error(@StringRes int text) {
        XToast.b(XUI.b(), text).show();
    }


    /**
     * 显示信息Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void info(@NonNull CharSequence text) {
        XToast.i(XUI.b(), text).show();
    }

    /**
     * 显示信息Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void info(@StringRes int text) {
        XToast.g(XUI.b(), text).show();
    }

    /**
     * 显示警告Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void warning(@NonNull CharSequence text) {
        XToast.x(XUI.b(), text).show();
    }

    /**
     * 显示警告Toast
     *
     * @param text 文本
     */
    @MainThread
    public static void warning(@StringRes int text) {
        XToast.v(XUI.b(), text).show();
    }

}
