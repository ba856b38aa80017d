/*
 * Turns a WxPayBean into a PayReq and hands it to the WeChat SDK. pay returns once the request is
 * sent, not when the payment ends.
 */
package com.calverex.common.pay.wxpay.api;

import com.calverex.common.base.App;
import com.calverex.common.pay.bean.WxPayBean;
import com.calverex.common.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付: sends the signed order to WeChat. The result comes back to the app's
 * wxapi.WXPayEntryActivity.
 */
public final class WxPayApi {

    /**
     * Shows "请先安装微信应用" instead when WeChat is not installed.
     */
    public static void pay(WxPayBean bean) {
        // The true flag makes the SDK check the WeChat app's signature. The app id comes from the
        // server reply, so registration uses whatever id the server sends.
        IWXAPI api = WXAPIFactory.createWXAPI(App.getContext(), bean.getAppid(), true);
        api.registerApp(bean.getAppid());
        if (!api.isWXAppInstalled()) {
            ToastUtils.showLong("请先安装微信应用");
            return;
        }
        // Fields are copied unchanged, so each signed value reaches the request exactly as the
        // server sent it.
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        api.sendReq(req);
    }
}
