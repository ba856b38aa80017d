/*
 * Checks how the app's WeChat pay entry screen handles results: success posts a TaggedValue on the
 * default EventBus and finishes, while cancel and failure show toasts. The test registers itself
 * after launch, so its onEvent records every code posted from then on.
 */
package com.calverex.loginmodule;


import com.calverex.common.holder.TaggedValue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * W1: WeChat hands the pay result to the app's WXPayEntryActivity, which its SDK checks and reads.
 */
public class WXPayEntryTest extends LoginTestCase {
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(TaggedValue value) {
        events.add(value.getCode());
    }

    @Test
    public void aPayResultReachesTheApp() {
        launch();
        EventBus.getDefault().register(this);
        assertTrue(wechatPayResult(0).isFinishing());
        assertEquals(List.of(18), events);
        assertTrue(wechatPayResult(-2).isFinishing());
        assertEquals("您已取消付款!", toast());
        wechatPayResult(-1);
        assertEquals("参数错误", toast());
        // Only the success result posted, so the list still holds a single code.
        assertEquals(1, events.size());
    }
}
