package com.jaltanor.core.utils;

/**
 * Holds a result set on a callback thread and read by the thread that waited for it.
 */
public class ConsumerResult<T> {

    private volatile T result;

    public void setResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
