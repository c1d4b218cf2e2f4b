// Stand-in for XTask's entry class (XTask isn't served).
package com.xuexiang.xtask;

import com.xuexiang.xtask.api.TaskChainEngine;

public final class XTask {
    private XTask() {
    }

    /** a new, empty task chain */
    public static TaskChainEngine getTaskChainEngine() {
        return new TaskChainEngine();
    }
}
