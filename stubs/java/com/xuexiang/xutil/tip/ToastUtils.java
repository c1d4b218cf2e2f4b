// Stand-in for XUtil's ToastUtils (XUtil isn't served): short toasts, shown from any thread.
package com.xuexiang.xutil.tip;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.xuexiang.xutil.XUtil;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void toast(CharSequence message) {
        Runnable show = () -> Toast.makeText(XUtil.getContext(), message, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static void toast(@StringRes int resId) {
        toast(XUtil.getContext().getText(resId));
    }
}
