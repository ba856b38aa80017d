/*
 * Collects an optional callback and passes it to a new AliPay on each build. If it is left unset,
 * payments still run but nobody hears the result, because AliPayTask skips posting for a null
 * callback.
 */
package com.calverex.common.pay.alipay.builder;

import com.calverex.common.pay.PayCallback;
import com.calverex.common.pay.alipay.AliPay;

/**
 * Builds an {@link AliPay} that reports to the given callback.
 */
public final class AliPayBuilder {
    private PayCallback callback;

    public AliPayBuilder setCallback(PayCallback callback) {
        this.callback = callback;
        return this;
    }

    public AliPay build() {
        return new AliPay(callback);
    }
}
