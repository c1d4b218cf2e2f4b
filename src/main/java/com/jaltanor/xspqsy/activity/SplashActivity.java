/*
 * Splash screen that decides where the app starts. After a 50 ms splash it asks for privacy
 * consent if none is stored. Once consent is given, a stored token starts an auto-login request on
 * a background thread, and no token goes straight to LoginActivity. The request posts its outcome
 * to a main-thread handler, which opens MainActivity or LoginActivity and finishes the splash.
 * onDestroy drops pending messages and nulls the handler, so a late result is ignored.
 */
package com.jaltanor.xspqsy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.jaltanor.core.login.entity.LoginResult;
import com.jaltanor.core.request.API;
import com.jaltanor.core.request.RequestParam;
import com.jaltanor.core.utils.JsonUtils;
import com.jaltanor.core.utils.ObjectUtils;
import com.jaltanor.core.utils.PreferenceStorageUtils;
import com.jaltanor.core.utils.Utils;
import com.jaltanor.xspqsy.Constants;
import com.jaltanor.xspqsy.R;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.widget.activity.BaseSplashActivity;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.app.ActivityUtils;

import me.jessyan.autosize.internal.CancelAdapt;

public class SplashActivity extends BaseSplashActivity implements CancelAdapt {
    private static final int MESSAGE_GOTO_LOGIN = 1;
    private static final int MESSAGE_GOTO_MAIN = 2;
    /**
     * Created on the main thread, so handleMessage runs there. The target comes in the message
     * bundle under "result" rather than in msg.what.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Bundle dataFromMsg = msg.getData();

            // Any other result value is ignored, which leaves the splash open.
            if (dataFromMsg.getInt("result") == MESSAGE_GOTO_LOGIN) {
                ActivityUtils.startActivity(LoginActivity.class);
                finish();
            }else if (dataFromMsg.getInt("result") == MESSAGE_GOTO_MAIN) {
                ActivityUtils.startActivity(MainActivity.class);
                finish();
            }
        }
    };

    /**
     * 初始化
     */
    @Override
    protected void onCreateActivity() {
        initSplashView(R.drawable.xui_config_bg_splash);
        startSplash(false);
    }

    /**
     * 获取闪屏展示时间
     *
     * @return 毫秒值
     */
    @Override
    protected long getSplashDurationMillis() {
        // The base class shows the splash for this many milliseconds and then calls
        // onSplashFinished.
        return 50;
    }

    private void onPrivacyAgreed(@NonNull MaterialDialog dialog, @NonNull DialogAction which){
        dialog.dismiss();
        // Consent is saved before routing, so the next launch skips the dialog and goes straight
        // to loginOrGoMainPage.
        PreferenceStorageUtils.setIsAgreePrivacy(true);
        loginOrGoMainPage();
    }

    private void loginOrGoMainPage(){
        // Only the presence of a token is checked here; the auto-login request decides whether it
        // still works.
        if(ObjectUtils.nonNull(PreferenceStorageUtils.getToken())){
            // The network call runs off the main thread and reports back only through handler
            // messages.
            new Thread(autoLoginRunnable).start();
        }else{
            ActivityUtils.startActivity(LoginActivity.class);
            finish();
        }
    }

    @Override
    protected void onDestroy() {

        handler.removeCallbacksAndMessages(null);
        // Nulling the handler makes the sender methods skip sending once the activity is gone.
        handler = null;

        super.onDestroy();
    }

    /**
     * 由 KeyboardUtils 判断该按键是否继续交给父类处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyboardUtils.onDisableBackKeyDown(keyCode)) {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * 分发
     */
    @Override
    protected void onSplashFinished() {
        if (PreferenceStorageUtils.isAgreePrivacy()) {
            loginOrGoMainPage();
        }else{
            // The last callback runs onPrivacyAgreed; the two other slots are passed null.
            Utils.showPrivacyDialog(SplashActivity.this,
                    null,
                    null,
                    (dialog, which) -> onPrivacyAgreed(dialog,which)
            );
        }
    }

    Runnable autoLoginRunnable = new Runnable() {
        @Override
        public void run() {
            try{
                RequestParam requestParam = new RequestParam();
                // getUser() is used directly, so a missing stored user throws here and the catch
                // below sends the user to login.
                requestParam.put("userId", PreferenceStorageUtils.getUser().getId());
                JSONObject response = API.get(Constants.API_URL_AUTO_LOGIN, requestParam);
                // Three failures all lead to login: a response API rejects, a missing data object,
                // and data without a user or login result.
                if (!API.isValidResponse(response)) {
                    sendGotoLoginActivityMessage();
                    return;
                } else {
                    if(response == null || response.getJSONObject("data") == null){
                        sendGotoLoginActivityMessage();
                        return;
                    }
                    LoginResult loginResult = JsonUtils.JSONObject2Bean(response.getJSONObject("data"), LoginResult.class);
                    if(loginResult == null || loginResult.getUser() == null || loginResult.getLoginResult() == null){
                        sendGotoLoginActivityMessage();
                        return;
                    }
                    sendGotoMainActivityMessage();
                }
            }catch (Exception e){
                sendGotoLoginActivityMessage();
            }
        }

        // Each send builds a new Message with a bundle whose "result" key is the value the handler
        // switches on.
        private void sendGotoMainActivityMessage() {
            Message message = new Message();
            Bundle data = new Bundle();
            data.putInt("result", MESSAGE_GOTO_MAIN);
            message.setData(data);
            // The splash page may have been closed while the request ran.
            if (handler != null) {
                handler.sendMessage(message);
            }
        }

        private void sendGotoLoginActivityMessage() {
            Message message = new Message();
            Bundle data = new Bundle();
            data.putInt("result", MESSAGE_GOTO_LOGIN);
            message.setData(data);
            if (handler != null) {
                handler.sendMessage(message);
            }
        }
    };

}
