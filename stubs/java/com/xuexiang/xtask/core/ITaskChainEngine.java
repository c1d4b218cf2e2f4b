// Stand-in for XTask's ITaskChainEngine (XTask isn't served): the chain a callback reports on.
package com.xuexiang.xtask.core;

public interface ITaskChainEngine {
}
