/*
 * Configures XUpdate with request parameters, a parser, an HTTP service and a downloader, then
 * runs update checks against the server's new-version endpoint. checkUpdate builds on the global
 * XUpdate settings made in init, so init is expected to run first. Each check sends a GET carrying
 * the app's version code, package name and a fixed platform id, and HuxgUpdateParser reads the
 * reply. The isManual flag is passed only to CustomUpdateFailureListener.
 */
package com.jaltanor.xspqsy.init;

import android.app.Application;
import android.content.Context;

import com.jaltanor.core.upgrade.HuxgUpdateParser;
import com.jaltanor.core.utils.update.CustomUpdateDownloader;
import com.jaltanor.core.utils.update.CustomUpdateFailureListener;
import com.jaltanor.core.utils.update.XHttpUpdateHttpServiceImpl;
import com.jaltanor.xspqsy.BuildConfig;
import com.jaltanor.xspqsy.Constants;
import com.jaltanor.xspqsy.MyApplication;
import com.xuexiang.xupdate.UpdateManager;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.xuexiang.xutil.common.StringUtils;

/**
 * 更新升级
 *
 */
public final class XUpdateInit {

    /**
     * 获取最新版本地址
     */
    private static final String KEY_UPDATE_URL = BuildConfig.API_SERVER_URL + Constants.API_URL_GET_NEW_VERSION;

    private XUpdateInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 检查更新
     *
     * @param activity      Activity
     * @param isManual 是否非自动检查更新
     */
    public static void checkUpdate(Context activity, boolean isManual) {
        // The public overload always targets KEY_UPDATE_URL, which is API_SERVER_URL joined with
        // the new-version path from Constants.
        checkUpdate(activity, KEY_UPDATE_URL, isManual);
    }

    /**
     * 初始化
     *
     * @param application
     */
    public static void init(Application application) {
        // isGet(true) makes each check a GET request, and the three param values set here are sent
        // with every check, not only the first.
        XUpdate.get()
                .debug(MyApplication.isDebug())
                .isWifiOnly(false)
                .isGet(true)
                .isAutoMode(false)
                .param("versionCode", UpdateUtils.getVersionCode(application))
                .param("appId", application.getPackageName())
                .param("platformId", "vivo")
                .setIUpdateParser(new HuxgUpdateParser())
                .setIUpdateHttpService(new XHttpUpdateHttpServiceImpl())
                .setIUpdateDownloader(new CustomUpdateDownloader())
                .init(application);
    }

    /**
     * 检查更新
     *
     * @param from          从哪里而来，是否是用户手动触发
     * @param updateUrl     更新地址
     */
    private static void checkUpdate(Context from, String updateUrl, boolean isManual) {
        // An empty address ends the check quietly, without reaching the failure listener.
        if (StringUtils.isEmpty(updateUrl)) {
            return;
        }

        //更新参数在init中已经设置一次了，此处可以设置也可以不用设置
        UpdateManager.Builder builder = XUpdate.newBuild(from);

        builder.updateUrl(updateUrl);
        // The failure listener is set before the check, which may report a failure at once.
        XUpdate.get()
                .setOnUpdateFailureListener(new CustomUpdateFailureListener(isManual));
        // update() starts the request. The failure listener lives on the global XUpdate object and
        // is replaced by each call, so the most recent check's isManual value applies to failures
        // reported afterward.
        builder.update();
    }
}
