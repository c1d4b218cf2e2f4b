/*
 * Starts an XUpdate version check for an activity, fetching update data from the given URL.
 */
package com.jaltanor.core.utils;

import android.app.Activity;

import com.jaltanor.core.upgrade.HuxgUpdateParser;
import com.xuexiang.xupdate.UpdateManager;
import com.xuexiang.xupdate.XUpdate;

/**
 * 版本升级工具类
 */
public class UpgradeUtils {

    public static void checkUpdate(Activity activity, String app_update_json_url) {
        UpdateManager.Builder builder = XUpdate.newBuild(activity);
        builder.updateUrl(app_update_json_url);
        // The response is parsed by HuxgUpdateParser instead of the default parser.
        builder.updateParser(new HuxgUpdateParser());
        builder.update();
    }

}
