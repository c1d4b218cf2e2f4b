// Stand-in for XHttp2's ApiException (XHttp2 isn't served): a failed request with its HTTP code (-1 when none).
package com.xuexiang.xhttp2.exception;

public class ApiException extends Exception {
    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public ApiException(Throwable cause) {
        super(cause.toString(), cause);
        this.code = -1;
    }

    public int getCode() {
        return code;
    }
}
