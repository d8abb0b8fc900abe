/*
 * Starts WeChat app payments from URLs that carry the order parameters in their query. The
 * constructor registers a WechatPayResultSubscriber through EventPoster. redirectPayUrl stores the
 * PayResultListener and sends a PayReq built from the query. The subscriber later reads that
 * stored listener, so a second call replaces the first call's listener.
 */
package com.privira.app.shop.pay;

import android.content.Context;
import android.util.Log;

import com.privira.app.event.EventPoster;
import com.privira.app.foundation.EventCallback;
import com.privira.app.util.ToastHelper;

import java.util.Map;

public final class WechatPayHandler extends PayManager {
    PayResultListener callback;
    private Context context;

    public WechatPayHandler(Context context, EventCallback eventCallback) {
        this.context = context;
        EventPoster.cacheSubscriber(eventCallback, new WechatPayResultSubscriber(this));
    }

    @Override // com.privira.app.shop.pay.PayManager
    public final boolean tryPayUrl(String url, PayResultListener payResultListener) {
        // A URL is claimed only if it contains the configured app id string; any other URL returns
        // false to the caller.
        if (!url.contains("YOUR_WECHAT_APP_ID")) {
            return false;
        }
        new StringBuilder("tryCatchWechatUrl() called with: url = [").append(url).append("]");
        redirectPayUrl(url, payResultListener);
        return true;
    }

    @Override // com.privira.app.shop.pay.PayManager
    public final void redirectPayUrl(String url, PayResultListener payResultListener) {
        // Stored before the checks below, so the listener is kept even when a toast ends the
        // attempt.
        this.callback = payResultListener;
        com.tencent.mm.opensdk.openapi.IWXAPI wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID");
        // When WeChat is not installed or its API is not supported, a toast is shown and no
        // request is sent.
        if (!wxApi.isWXAppInstalled()) {
            ToastHelper.showToast(this.context, "未安装微信");
        } else if (!wxApi.isWXAppSupportAPI()) {
            ToastHelper.showToast(this.context, "该微信版本不支持支付功能");
        } else {
            // Query keys map one to one onto PayReq fields, with orderId carried in extData; a
            // missing key leaves that field null.
            Map<String, String> parseQuery = PayManager.parseQuery(url);
            com.tencent.mm.opensdk.modelpay.PayReq payReq = new com.tencent.mm.opensdk.modelpay.PayReq();
            payReq.appId = parseQuery.get("appId");
            payReq.partnerId = parseQuery.get("partnerId");
            payReq.prepayId = parseQuery.get("prepayId");
            payReq.nonceStr = parseQuery.get("nonceStr");
            payReq.timeStamp = parseQuery.get("timeStamp");
            payReq.packageValue = parseQuery.get("package");
            payReq.sign = parseQuery.get("sign");
            payReq.extData = parseQuery.get("orderId");
            Log.i("WechatPay", "tryCatchWechatUrl: 开始调起微信支付");
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            wxApi.sendReq(payReq);
        }
    }
}
