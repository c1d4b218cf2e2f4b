// Stand-in for XTask's ITaskResult (XTask isn't served): what a finished chain hands its callback.
package com.xuexiang.xtask.core.param;

public interface ITaskResult {
}
