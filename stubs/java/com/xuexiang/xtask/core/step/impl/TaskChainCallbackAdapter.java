// Stand-in for XTask's TaskChainCallbackAdapter (XTask isn't served): called on the main thread.
package com.xuexiang.xtask.core.step.impl;

import androidx.annotation.NonNull;

import com.xuexiang.xtask.core.ITaskChainEngine;
import com.xuexiang.xtask.core.param.ITaskResult;

public class TaskChainCallbackAdapter {
    /** Every step ran without an exception. */
    public void onTaskChainCompleted(@NonNull ITaskChainEngine engine, @NonNull ITaskResult result) {
    }

    /** A step threw; the steps after it did not run. */
    public void onTaskChainError(@NonNull ITaskChainEngine engine, @NonNull ITaskResult result) {
    }
}
