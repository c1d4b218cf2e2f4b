/*
 * Handles update failures by showing a fixed toast that tells the user the download failed and to
 * update from the app market. A listener built with false shows nothing; the no-argument
 * constructor keeps the tip on.
 */
package com.jaltanor.core.utils.update;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xutil.tip.ToastUtils;

/**
 * 自定义版本更新失败监听
 */
public class CustomUpdateFailureListener implements OnUpdateFailureListener {

    private boolean mNeedErrorTip = true;

    public CustomUpdateFailureListener() {

    }

    public CustomUpdateFailureListener(boolean needErrorTip) {
        this.mNeedErrorTip = needErrorTip;
    }

    /**
     * 版本更新失败的相关回调
     *
     * @param error 版本更新错误
     */
    @Override
    public void onFailure(UpdateError error) {
        if (mNeedErrorTip) {
            ToastUtils.toast("下载失败，请从应用市场更新！");
        }
    }
}
