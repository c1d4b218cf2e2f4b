/*
 * Hosts the login page: it paints a white status bar and opens LoginFragment with whatever extras
 * the starting intent carried. Slide-back is off, and KeyboardUtils decides whether the back key
 * gets through.
 */
package com.jaltanor.xspqsy.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import com.jaltanor.core.activity.BaseActivity;
import com.jaltanor.xspqsy.fragment.login.LoginFragment;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.StatusBarUtils;

public class LoginActivity extends BaseActivity {

    @Override
    protected void initStatusBarStyle() {
        StatusBarUtils.initStatusBarStyle(this, false, Color.WHITE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent's extras are handed on unchanged, so the fragment sees what the caller put
        // in; they are null when none were set.
        openPage(LoginFragment.class, getIntent().getExtras());
    }

    /**
     * 由 KeyboardUtils 判断该按键是否继续交给父类处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyboardUtils.onDisableBackKeyDown(keyCode)) {
            return super.onKeyDown(keyCode, event);
        }
        // Skipping super means the activity's own handling of this key does not run.
        return false;
    }

    /**
     * 是否支持滑动返回
     *
     * @return 是否支持
     */
    @Override
    protected boolean isSupportSlideBack() {
        return false;
    }

}
