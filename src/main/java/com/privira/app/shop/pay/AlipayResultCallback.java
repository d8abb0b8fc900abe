/*
 * Receives the H5PayResultModel from the Alipay chain on the main thread and logs its return URL
 * and result code. It calls onPaid with the trade number only when the code equals "9000" and the
 * trade number is non-empty; any other outcome produces no callback.
 */
package com.privira.app.shop.pay;

import android.text.TextUtils;
import android.util.Log;

import com.privira.app.errors.ActionSubscriber;

final class AlipayResultCallback extends ActionSubscriber {
    final AlipayPayHandler owner;
    final PayResultListener callback;
    final String tradeNo;

    AlipayResultCallback(AlipayPayHandler alipayPayHandler, String tradeNo, PayResultListener payResultListener) {
        this.owner = alipayPayHandler;
        this.tradeNo = tradeNo;
        this.callback = payResultListener;
    }

    @Override
    public final void onNext(Object result) {
        com.alipay.sdk.util.H5PayResultModel payResult = (com.alipay.sdk.util.H5PayResultModel) result;
        Log.i("Alipay", "tryCatchAlipayUrl:returnUrl " + payResult.getReturnUrl());
        String resultCode = payResult.getResultCode();
        Log.i("Alipay", "tryCatchAlipayUrl:resultCode " + resultCode);
        // TextUtils.equals accepts a null result code, which simply fails this test.
        if (TextUtils.equals(resultCode, "9000") && !TextUtils.isEmpty(this.tradeNo)) {
            this.callback.onPaid(this.tradeNo);
        }
    }
}
