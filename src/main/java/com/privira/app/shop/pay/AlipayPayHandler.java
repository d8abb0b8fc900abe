/*
 * Runs Alipay web payments. tryPayUrl asks PayTask for order info held in the URL. If there is
 * any, it reads out_trade_no from the query and starts an RxJava chain that calls h5Pay on an io
 * thread and delivers the result on the main thread to AlipayResultCallback.
 */
package com.privira.app.shop.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

public final class AlipayPayHandler extends PayManager {
    private Activity activity;

    public AlipayPayHandler(Activity activity) {
        this.activity = activity;
    }

    @Override // com.privira.app.shop.pay.PayManager
    public final boolean tryPayUrl(String url, PayResultListener payResultListener) {
        PayTask payTask = new PayTask(this.activity);
        String fetchOrderInfoFromH5PayUrl = payTask.fetchOrderInfoFromH5PayUrl(url);
        // An empty result means the URL holds no Alipay order, so returning false lets the caller
        // handle the URL.
        if (TextUtils.isEmpty(fetchOrderInfoFromH5PayUrl)) {
            return false;
        }
        Log.i("Alipay", "tryCatchAlipayUrl: ex " + fetchOrderInfoFromH5PayUrl);
        // Null when the query lacks out_trade_no, and in that case the callback never reports a
        // payment.
        String tradeNo = PayManager.parseQuery(url).get("out_trade_no");
        Log.i("Alipay", "tryCatchAlipayUrl: tradNo " + tradeNo);
        rx.Observable payObservable = rx.Observable.just(fetchOrderInfoFromH5PayUrl).subscribeOn(rx.schedulers.Schedulers.io())
                .flatMap(new AlipayH5Function(this, payTask)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        payObservable.subscribe(new AlipayResultCallback(this, tradeNo, payResultListener));
        // Returns before the payment ends; the outcome arrives later through the subscriber.
        return true;
    }

    @Override // com.privira.app.shop.pay.PayManager
    public final void redirectPayUrl(String url, PayResultListener payResultListener) {
        // Keeps the query from the first '?' onward and puts it after a fixed Alipay gateway
        // address; url must contain '?', or substring(-1) throws.
        tryPayUrl(
                "https://mclient.alipay.com/home/exterfaceAssign.htm" + url.substring(url.indexOf("?")),
                payResultListener);
    }
}
