// Stand-in for XTask's SimpleTaskStep (XTask isn't served): one step, run on the chain's worker.
package com.xuexiang.xtask.api.step;

import com.xuexiang.xtask.core.param.impl.TaskParam;

public abstract class SimpleTaskStep {
    private TaskParam mTaskParam;

    public abstract void doTask() throws Exception;

    /** The parameters shared by the whole chain. */
    public TaskParam getTaskParam() {
        return mTaskParam;
    }

    public void setTaskParam(TaskParam taskParam) {
        mTaskParam = taskParam;
    }
}
