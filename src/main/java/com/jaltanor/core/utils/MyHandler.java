/*
 * Runs a UI-refresh action on the looper of the thread that built the handler, passing it the
 * stored object. refreshUI keeps one action in a field and sends an empty message, so each message
 * runs the latest stored action.
 */
package com.jaltanor.core.utils;

import android.os.Handler;
import android.os.Message;

public class MyHandler<T> extends Handler {
    T context;

    SyncTaskUtils.IRefreshUI refreshUIAction;

    public MyHandler(T context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        SyncTaskUtils.IRefreshUI refreshUIAction = this.refreshUIAction;
        if (refreshUIAction != null) {
            refreshUIAction.refreshUI(context);
        }
    }

    public void refreshUI(SyncTaskUtils.IRefreshUI refreshUIAction) {
        this.refreshUIAction = refreshUIAction;
        this.sendMessage(this.obtainMessage());
    }
}
