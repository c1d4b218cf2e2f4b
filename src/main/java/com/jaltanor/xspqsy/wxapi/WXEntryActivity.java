/*
 * Receives callbacks from the WeChat app. Each incoming intent, at creation or through
 * onNewIntent, is passed to the WeChat API, which calls onReq or onResp. A share response is
 * posted on the default EventBus as a ShareResult carrying its success flag, and the activity
 * finishes after every callback.
 */
package com.jaltanor.xspqsy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaltanor.core.share.entity.ShareResult;
import com.jaltanor.core.utils.Utils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信分享结果回调，结果以 ShareResult 事件发出
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from the manifest meta-data key WX_APP_ID; api is created here before
        // handleIntent, which needs it.
        api = WXAPIFactory.createWXAPI(this, Utils.getMetaDataValue("WX_APP_ID"), false);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // 不是微信发来的回调时直接关闭
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Success means errCode ERR_OK only; a user cancel or any other code posts false.
            EventBus.getDefault().post(new ShareResult(resp.errCode == BaseResp.ErrCode.ERR_OK));
        }
        finish();
    }
}
