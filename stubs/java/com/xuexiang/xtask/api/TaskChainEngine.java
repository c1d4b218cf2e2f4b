// Stand-in for XTask's TaskChainEngine (XTask isn't served): steps in order on a worker thread.
package com.xuexiang.xtask.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xtask.api.step.SimpleTaskStep;
import com.xuexiang.xtask.core.ITaskChainEngine;
import com.xuexiang.xtask.core.param.impl.TaskParam;
import com.xuexiang.xtask.core.step.impl.TaskChainCallbackAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskChainEngine implements ITaskChainEngine {
    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "XTask-" + COUNT.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });

    private final String mName = "TaskChain-" + COUNT.incrementAndGet();
    private final List<SimpleTaskStep> mSteps = new ArrayList<>();
    private TaskParam mTaskParam;
    private TaskChainCallbackAdapter mCallback;

    public String getName() {
        return mName;
    }

    public TaskChainEngine setTaskParam(TaskParam taskParam) {
        mTaskParam = taskParam;
        return this;
    }

    public TaskChainEngine addTask(SimpleTaskStep step) {
        mSteps.add(step);
        return this;
    }

    public TaskChainEngine setTaskChainCallback(TaskChainCallbackAdapter callback) {
        mCallback = callback;
        return this;
    }

    public void start() {
        TaskParam param = mTaskParam != null ? mTaskParam : TaskParam.get(mName, mName);
        List<SimpleTaskStep> steps = new ArrayList<>(mSteps);
        TaskChainCallbackAdapter callback = mCallback;
        EXECUTOR.execute(() -> {
            boolean failed = false;
            for (SimpleTaskStep step : steps) {
                step.setTaskParam(param);
                try {
                    step.doTask();
                } catch (Exception t) {
                    Log.e("TaskChainEngine", mName + ": a step failed, the chain stops", t);
                    failed = true;
                    break;
                }
            }
            if (callback != null) {
                boolean error = failed;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (error) {
                        callback.onTaskChainError(this, param);
                    } else {
                        callback.onTaskChainCompleted(this, param);
                    }
                });
            }
        });
    }
}
