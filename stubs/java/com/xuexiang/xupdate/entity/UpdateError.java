// Stand-in for XUpdate's UpdateError (XUpdate isn't served): why an update check or download failed.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Exception {
    public static final int CHECK_NO_WIFI = 2001;
    public static final int CHECK_NET_REQUEST = 2002;
    public static final int CHECK_PARSE = 2003;
    public static final int CHECK_NO_NEW_VERSION = 2004;
    public static final int PROMPT_FAILED = 3001;
    public static final int DOWNLOAD_FAILED = 4001;
    public static final int INSTALL_FAILED = 5001;

    private final int mCode;

    public UpdateError(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
