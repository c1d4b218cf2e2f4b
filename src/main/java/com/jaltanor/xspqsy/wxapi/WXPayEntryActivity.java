/*
 * Receives the payment SDK's callback intent, turns a pay response into a PayResult posted on the
 * default EventBus, and then closes itself. Both onCreate and onNewIntent route the intent through
 * handleIntent, which lets the api dispatch it to onReq or onResp. The api is created in onCreate,
 * so it exists before any intent is handled.
 */
package com.jaltanor.xspqsy.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.jaltanor.core.activity.BaseActivity;
import com.jaltanor.core.pay.entity.PayResult;
import com.jaltanor.core.utils.Utils;
import com.jaltanor.xspqsy.databinding.PayResultBinding;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调：把支付结果以PayResult事件发出
 */
public class WXPayEntryActivity extends BaseActivity<PayResultBinding> implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected PayResultBinding viewBindingInflate(LayoutInflater inflater) {
        return PayResultBinding.inflate(inflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Utils.getMetaDataValue("WX_APP_ID"));
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when this activity is reused
        // rather than created again.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // 不是微信发来的结果
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses post an event, but a response of any type still ends in finish().
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any errCode other than ERR_OK, a user cancel included, is reported as a failure.
            boolean success = resp.errCode == BaseResp.ErrCode.ERR_OK;
            EventBus.getDefault().post(new PayResult(success, success ? "支付成功" : "支付失败"));
        }
        finish();
    }
}
