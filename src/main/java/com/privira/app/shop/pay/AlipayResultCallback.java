package com.privira.app.shop.pay;

import android.text.TextUtils;
import android.util.Log;

import com.privira.app.errors.ActionSubscriber;

/**
 * Receives the Alipay result and reports success once, with the trade number from the pay URL.
 */
final class AlipayResultCallback extends ActionSubscriber {
    final AlipayPayHandler owner;
    final PayResultListener callback;
    final String tradeNo;

    AlipayResultCallback(AlipayPayHandler alipayPayHandler, String str, PayResultListener payResultListener) {
        this.owner = alipayPayHandler;
        this.tradeNo = str;
        this.callback = payResultListener;
    }

    @Override
    public final void onNext(Object obj) {
        com.alipay.sdk.util.H5PayResultModel payResult = (com.alipay.sdk.util.H5PayResultModel) obj;
        Log.i("Alipay", "tryCatchAlipayUrl:returnUrl " + payResult.getReturnUrl());
        String str = payResult.getResultCode();
        Log.i("Alipay", "tryCatchAlipayUrl:resultCode " + str);
        // Only result code "9000" with a non-empty trade number counts as paid. Every other result
        // is dropped without a callback.
        if (TextUtils.equals(str, "9000") && !TextUtils.isEmpty(this.tradeNo)) {
            this.callback.onPaid(this.tradeNo);
        }
    }
}
