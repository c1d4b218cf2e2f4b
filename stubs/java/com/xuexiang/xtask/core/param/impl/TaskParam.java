// Stand-in for XTask's TaskParam (XTask isn't served): the data that the steps of a chain share.
package com.xuexiang.xtask.core.param.impl;

import com.xuexiang.xtask.core.param.ITaskResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TaskParam implements ITaskResult {
    private final String mName;
    private final String mPath;
    private final Map<String, Object> mData = new ConcurrentHashMap<>();

    private TaskParam(String name, String path) {
        mName = name;
        mPath = path;
    }

    /** a new, empty parameter set */
    public static TaskParam get(String name, String path) {
        return new TaskParam(name, path);
    }

    public TaskParam put(String key, Object value) {
        mData.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "TaskParam{" + mName + " @ " + mPath + ", " + mData + "}";
    }
}
