package com.calverex.loginmodule;

import android.app.Activity;

import com.calverex.common.holder.TaggedValue;
import com.calverex.customer.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * W1: WeChat hands the pay result to the app's WXPayEntryActivity. The SDK checks that the intent
 * comes from the installed WeChat app, signed by Tencent, which can't be had here: the result is
 * handed to the handler the SDK calls once that check has passed.
 */
public class WXPayEntryTest extends LoginTestCase {
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(TaggedValue value) {
        events.add(value.getCode());
    }

    private Activity payResult(int errCode) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        settle();
        return entry;
    }

    @Test
    public void aPayResultReachesTheApp() {
        launch();
        EventBus.getDefault().register(this);
        assertTrue(payResult(0).isFinishing());
        assertEquals(List.of(18), events);
        assertTrue(payResult(-2).isFinishing());
        assertEquals("您已取消付款!", toast());
        payResult(-1);
        assertEquals("参数错误", toast());
        assertEquals(1, events.size());
    }
}
