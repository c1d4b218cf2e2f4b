// Stand-in for XUpdate's UpdateManager (XUpdate isn't served): checks the update URL, asks the user, starts the download (the downloader shows its progress).
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.impl.AbstractUpdateParser;

public class UpdateManager {
    private final Context mContext;
    private final String mUrl;
    private final AbstractUpdateParser mParser;

    private UpdateManager(Builder builder) {
        mContext = builder.context;
        mUrl = builder.url;
        mParser = builder.parser != null ? builder.parser : XUpdate.get().getParser();
    }

    public static class Builder {
        private final Context context;
        private String url;
        private AbstractUpdateParser parser;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder updateParser(AbstractUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public void update() {
            new UpdateManager(this).update();
        }
    }

    private void update() {
        XUpdate config = XUpdate.get();
        if (config.isWifiOnly() && !onWifi()) {
            XUpdate.onError(UpdateError.CHECK_NO_WIFI, "not on Wi-Fi");
            return;
        }
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                XUpdate.runOnMain(() -> onResponse(result));
            }

            @Override
            public void onError(Throwable error) {
                XUpdate.runOnMain(() -> XUpdate.onError(UpdateError.CHECK_NET_REQUEST, String.valueOf(error)));
            }
        };
        if (config.isGet()) {
            config.getHttpService().asyncGet(mUrl, config.getParams(), callback);
        } else {
            config.getHttpService().asyncPost(mUrl, config.getParams(), callback);
        }
    }

    private boolean onWifi() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void onResponse(String json) {
        UpdateEntity entity;
        try {
            entity = mParser.parseJson(json);
        } catch (Exception e) {
            XUpdate.onError(UpdateError.CHECK_PARSE, e.toString());
            return;
        }
        if (entity == null) {
            XUpdate.onError(UpdateError.CHECK_PARSE, "no update information in the answer");
        } else if (!entity.isHasUpdate()) {
            XUpdate.onError(UpdateError.CHECK_NO_NEW_VERSION, "already the newest version");
        } else if (XUpdate.get().isAutoMode()) {
            XUpdate.get().getDownloader().startDownload(entity, null);
        } else if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            XUpdate.onError(UpdateError.PROMPT_FAILED, "no activity to show the update dialog");
        } else {
            showUpdateDialog(entity);
        }
    }

    private void showUpdateDialog(UpdateEntity entity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext)
                .setTitle(entity.getVersionName())
                .setMessage(entity.getUpdateContent())
                .setCancelable(entity.isIgnorable())
                .setPositiveButton("更新", (d, which) -> XUpdate.get().getDownloader().startDownload(entity, null));
        if (entity.isIgnorable()) {
            // Ignoring only closes the dialog here, unlike XUpdate's own prompt, which remembers
            // the ignored version so that version is not offered again.
            dialog.setNegativeButton("忽略", null);
        }
        dialog.show();
    }
}
