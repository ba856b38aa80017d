/*
 * Receives the outcome of one payment; AliPayResultTask calls exactly one of these two methods.
 */
package com.calverex.common.pay;

/**
 * 支付结果回调
 */
public interface PayCallback {

    void onPaySuccess();

    void onPayFailed();
}
