/*
 * Stand-in for the Alipay SDK's payment service (com.alipay.sdk.app.PayTask), which is not served.
 * It never contacts Alipay and never takes money: every payment answers resultStatus "4000"
 * (order not paid). Only the members the app calls are here.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * Ignores the activity; the real PayTask shows its payment screen from it.
     */
    public PayTask(Activity activity) {
    }

    /**
     * Answers like a failed payment: resultStatus "4000", a memo and an empty result.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝服务不可用，订单未支付");
        result.put("result", "");
        return result;
    }
}
