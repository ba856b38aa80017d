/*
 * Receives WeChat open SDK results when a pay request returns to the app. The SDK handle is
 * created in onCreate and re-fed any new intent in onNewIntent. onResp reacts only to pay results:
 * success posts a TaggedValue event on the default EventBus, and other codes show a toast. The
 * activity finishes after every response, pay or not.
 */
package com.sollaro.saas.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calverex.common.holder.TaggedValue;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent consistent with the result being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Code 0 is handled as success and -2 as user cancellation, per the toast text; every
            // other code shows the parameter-error toast.
            if (resp.errCode == 0) {
                EventBus.getDefault().c(new TaggedValue(18));
            } else if (resp.errCode == -2) {
                Toast.makeText(this, "您已取消付款!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs for every response type, so this screen closes immediately after the SDK reports
        // back.
        finish();
    }
}
