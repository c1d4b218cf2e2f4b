// Stand-in for XUpdate's XUpdate (XUpdate isn't served): the global update configuration.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.impl.AbstractUpdateParser;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateDownloader;

import java.util.LinkedHashMap;
import java.util.Map;

public final class XUpdate {
    private static final XUpdate sInstance = new XUpdate();

    private Application mContext;
    private boolean mDebug;
    private boolean mWifiOnly;
    private boolean mIsGet = true;
    private boolean mAutoMode;
    private final Map<String, Object> mParams = new LinkedHashMap<>();
    private AbstractUpdateParser mParser;
    private IUpdateHttpService mHttpService;
    private DefaultUpdateDownloader mDownloader = new DefaultUpdateDownloader();
    private OnUpdateFailureListener mFailureListener;

    private XUpdate() {
    }

    public static XUpdate get() {
        return sInstance;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    public XUpdate debug(boolean debug) {
        mDebug = debug;
        return this;
    }

    public XUpdate isWifiOnly(boolean wifiOnly) {
        mWifiOnly = wifiOnly;
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        mIsGet = isGet;
        return this;
    }

    /** download without asking */
    public XUpdate isAutoMode(boolean autoMode) {
        mAutoMode = autoMode;
        return this;
    }

    /** sent with every update check */
    public XUpdate param(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public XUpdate setIUpdateParser(AbstractUpdateParser parser) {
        mParser = parser;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        mHttpService = httpService;
        return this;
    }

    public XUpdate setIUpdateDownloader(DefaultUpdateDownloader downloader) {
        mDownloader = downloader;
        return this;
    }

    public XUpdate init(Application application) {
        mContext = application;
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mFailureListener = listener;
        return this;
    }

    /**
     * Before init this stub returns null, unlike XUpdate, which throws
     * ExceptionInInitializerError.
     */
    public Context getContext() {
        return mContext;
    }

    boolean isWifiOnly() {
        return mWifiOnly;
    }

    boolean isGet() {
        return mIsGet;
    }

    boolean isAutoMode() {
        return mAutoMode;
    }

    Map<String, Object> getParams() {
        return mParams;
    }

    AbstractUpdateParser getParser() {
        return mParser;
    }

    public IUpdateHttpService getHttpService() {
        return mHttpService;
    }

    DefaultUpdateDownloader getDownloader() {
        return mDownloader;
    }

    /** Hands an error to the global failure listener. */
    public static void onError(int code, String message) {
        if (sInstance.mDebug) {
            Log.w("XUpdate", "update failed: " + code + " " + message);
        }
        OnUpdateFailureListener listener = sInstance.mFailureListener;
        if (listener != null) {
            listener.onFailure(new UpdateError(code, message));
        }
    }

    public static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
