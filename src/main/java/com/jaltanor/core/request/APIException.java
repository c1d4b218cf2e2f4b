/*
 * Unchecked exception for request failures that can carry a numeric code alongside its message.
 */
package com.jaltanor.core.request;

/**
 * <p>
 * 网络请求异常
 * </p>
 */
public class APIException extends RuntimeException {

    /**
     * Code that API attaches to interrupted waits, missing results and flagged results.
     */
    public static final int CODE_THREAD_AWAIT = -221;
    /**
     * resultCode value that API treats as a failed call.
     */
    public static final int CODE_API_EXEPTION = -222;

    /**
     * Stays 0 unless the (code, message) constructor is used.
     */
    int code;

    public APIException() {
    }

    public APIException(String message) {
        super(message);
    }

    public APIException(int code, String message) {
        super(message);
        this.code = code;
    }

    public APIException(String message, Throwable cause) {
        super(message, cause);
    }

    public APIException(Throwable cause) {
        super(cause);
    }

    public APIException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
