/*
 * Static shortcuts for common UI feedback: a mini loading dialog, success and plain toasts, and a
 * two-button confirm dialog. Each delegates to the XUI or XUtil helpers and fills in fixed Chinese
 * default texts.
 */
package com.jaltanor.core.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xutil.tip.ToastUtils;

public final class DialogUtils {
    public static MiniLoadingDialog showLoading(Context context) {
        return showLoading(context, "处理中请稍后");
    }

    public static MiniLoadingDialog showLoading(Context context, String message) {
        // The dialog is shown before being returned; the caller holds the only reference and must
        // dismiss it.
        MiniLoadingDialog loadingDialog = WidgetUtils.getMiniLoadingDialog(context, message);
        loadingDialog.show();
        return loadingDialog;
    }

    public static void success(String message) {
        XToastUtils.success(message);
    }

    public static void toast(String message) {
        ToastUtils.toast(message);
    }

    public static void confirm(Context context, String content, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener negativeListener) {
        // Button texts are fixed to "确定" and "取消"; listener goes with the first button and
        // negativeListener with the second.
        DialogLoader.getInstance().showConfirmDialog(context, content, "确定", listener, "取消", negativeListener);
    }


}
