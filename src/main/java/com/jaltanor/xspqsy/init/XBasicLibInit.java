/*
 * Starts the app's base libraries from one Application in a fixed order: utilities and preference
 * storage, HTTP, page routing, AOP, UI, router, local database, then icon fonts. Each step sets
 * its library's debug output from MyApplication.isDebug(), so logging follows the build mode. The
 * class holds no state, and init(Application) is its only public method.
 */
package com.jaltanor.xspqsy.init;

import android.app.Application;

import com.jaltanor.core.activity.BaseActivity;
import com.jaltanor.core.utils.PreferenceStorageUtils;
import com.jaltanor.core.utils.XToastUtils;
import com.jaltanor.xspqsy.BuildConfig;
import com.jaltanor.xspqsy.MyApplication;
import com.jaltanor.xspqsy.db.InternalDataBase;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.xuexiang.xaop.XAOP;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xormlite.ZyxspqsyDataBaseRepository;
import com.xuexiang.xormlite.logs.DBLog;
import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.XUI;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.StringUtils;

/**
 * Library 管理
 *
 */
public final class XBasicLibInit {

    private XBasicLibInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化
     * @param app
     */
    public static void init(Application app) {
        // initXUtil runs first because it also sets up PreferenceStorageUtils, which other code
        // such as UMengInit reads for the privacy check.
        initXUtil(app);
        initXHttp2(app);
        initXPage(app);
        initXAOP(app);
        initXUI(app);
        initRouter(app);
        initDB(app);
        initIconify();

    }

    private static void initDB(Application app){
        ZyxspqsyDataBaseRepository repository=ZyxspqsyDataBaseRepository.getInstance();

        // The InternalDataBase implementation is attached before init(app), so the repository is
        // initialized with it.
        repository.setIDatabase(new InternalDataBase());
        repository.init(app);
        DBLog.debug(MyApplication.isDebug());
    }

    private static void initIconify() {
        Iconify.with(new FontAwesomeModule());
    }

    private static void initRouter(Application app){
        // In debug builds, router logging and debug mode are switched on ahead of XRouter.init.
        if(MyApplication.isDebug()){
            XRouter.openLog();
            XRouter.openDebug();
        }
        XRouter.init(app);
    }

    /**
     * 初始化XAOP
     * @param app
     */
    private static void initXAOP(Application app) {
        XAOP.init(app);
        XAOP.debug(MyApplication.isDebug());
        // When an AOP-guarded permission request is denied, an error toast shows the denied
        // permissions joined with commas.
        XAOP.setOnPermissionDeniedListener(deniedPermissions -> XToastUtils.error("权限申请被拒绝:" + StringUtils.listToString(deniedPermissions, ",")));
    }

    /**
     * 初始化XHttp2
     * @param app
     */
    private static void initXHttp2(Application app) {
        XHttpSDK.init(app);
        if(MyApplication.isDebug()) {
            XHttpSDK.debug();
        }

        // Sets the base address for requests from the build-time API_SERVER_URL, the same server
        // that XUpdateInit queries for new versions.
        XHttpSDK.setBaseUrl(BuildConfig.API_SERVER_URL);
    }

    /**
     * 初始化XPage
     * @param app
     */
    private static void initXPage(Application app) {
        PageConfig config=PageConfig.getInstance();
        config.debug(MyApplication.isDebug());
        // Pages opened through XPage are hosted in BaseActivity.
        config.setContainActivityClazz(BaseActivity.class);
        config.init(app);
    }

    /**
     * 初始化XUI
     * @param app
     */
    private static void initXUI(Application app) {
        XUI.init(app);
        XUI.debug(MyApplication.isDebug());
    }

    /**
     * 初始化XUtil
     * @param app
     */
    private static void initXUtil(Application app) {
       XUtil.init(app);
       XUtil.debug(MyApplication.isDebug());

       PreferenceStorageUtils.init(app);
    }
}
