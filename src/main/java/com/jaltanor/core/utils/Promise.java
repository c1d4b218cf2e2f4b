/*
 * One unit of work run inside an XTask step, given that step and a shared handler.
 */
package com.jaltanor.core.utils;

import com.xuexiang.xtask.api.step.SimpleTaskStep;

/**
 * 任务
 */
public interface Promise<T> {
    void doTask(SimpleTaskStep simpleTaskStep, MyHandler<T> myHandler);
}
