/*
 * Handles the WeChat SDK callback that ends a payment. The intent the activity starts with, or is
 * later handed, goes to IWXAPI.handleIntent, which calls back onReq or onResp on this handler. A
 * successful pay result is posted on the default EventBus as a TaggedValue. A cancel or any other
 * error code shows a toast instead. The activity finishes after every response.
 */
package com.calverex.customer.wxapi;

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

public class  WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, so onCreate must run before any new intent is
     * handled.
     */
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
        // Replaces the stored intent so later getIntent calls return this one rather than the one
        // that started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 微信支付的回调类型
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                // 通知支付成功
                EventBus.getDefault().post(new TaggedValue(18));
            } else if (resp.errCode == -2) {
                Toast.makeText(this, "您已取消付款!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs for every response type, not only pay results, so the activity closes after any
        // response.
        finish();
    }
}
