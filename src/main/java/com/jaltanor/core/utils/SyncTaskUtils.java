/*
 * Runs Promise tasks on an XTask task chain. Each Promise is wrapped in a SimpleTaskStep whose
 * doTask passes the step itself and the caller's handler to the Promise. Both entry points get an
 * engine, tag it with a TaskParam, attach the end-of-chain callback when one is given, and then
 * start it.
 */
package com.jaltanor.core.utils;

import com.xuexiang.xtask.XTask;
import com.xuexiang.xtask.api.TaskChainEngine;
import com.xuexiang.xtask.api.step.SimpleTaskStep;
import com.xuexiang.xtask.core.param.impl.TaskParam;
import com.xuexiang.xtask.core.step.impl.TaskChainCallbackAdapter;

public class SyncTaskUtils {

    public interface IRefreshUI<T> {
        void refreshUI(T t);
    }


    /**
     * 单一任务
     *
     * @param myHandler
     * @param finalTaskCallback 任务链结束回调，可为null
     * @param promise
     * @param <T>
     */
    public static <T> void oneTask(MyHandler<T> myHandler, TaskChainCallbackAdapter finalTaskCallback, Promise promise) {
        // 1.首先创建一个新的任务链引擎
        TaskChainEngine taskEngine = XTask.getTaskChainEngine();
        // 2.设置任务参数
        taskEngine.setTaskParam(TaskParam.get("eraseFromLinkOperation", taskEngine.getName()));
        taskEngine.addTask(new SimpleTaskStep() {
            @Override
            public void doTask() throws Exception {
                // The running step is passed in so that the Promise can act on it directly.
                promise.doTask(this, myHandler);
            }
        });
        if (finalTaskCallback != null) {
            // A null callback is skipped, leaving the engine's own setting unchanged.
            taskEngine.setTaskChainCallback(finalTaskCallback);
        }
        // 开始执行
        taskEngine.start();

    }


    /**
     * 串行任务
     *
     * @param myHandler
     * @param finalTaskCallback 任务链结束回调，可为null
     * @param promises
     * @param <T>
     */
    public static <T> void serial(MyHandler<T> myHandler, TaskChainCallbackAdapter finalTaskCallback, Promise... promises) {
        // 1.首先创建一个新的任务链引擎
        TaskChainEngine taskEngine = XTask.getTaskChainEngine();
        // 2.设置任务参数
        taskEngine.setTaskParam(TaskParam.get("eraseFromLinkOperation", taskEngine.getName()));
        // 3.往任务链引擎里面添加任务
        for (Promise promise : promises) {
            // Steps are added in the array's order, so the chain runs the promises one after
            // another, and all of them share the same handler.
            taskEngine.addTask(new SimpleTaskStep() {
                @Override
                public void doTask() throws Exception {
                    promise.doTask(this, myHandler);
                }
            });
        }

        if (finalTaskCallback != null) {
            taskEngine.setTaskChainCallback(finalTaskCallback);
        }
        // 开始执行
        taskEngine.start();
    }


}
