/*
 * Step of the Alipay RxJava chain that turns an order-info string into the result of
 * PayTask.h5Pay, wrapped in an Observable for flatMap.
 */
package com.privira.app.shop.pay;

import com.alipay.sdk.app.PayTask;

final class AlipayH5Function implements rx.functions.Func1 {
    final AlipayPayHandler owner;
    final PayTask task;

    AlipayH5Function(AlipayPayHandler alipayPayHandler, PayTask payTask) {
        this.owner = alipayPayHandler;
        this.task = payTask;
    }

    @Override // rx.functions.Func1
    public final Object call(Object orderInfo) {
        // Runs on the io scheduler chosen by subscribeOn in AlipayPayHandler, not on the main
        // thread.
        return rx.Observable.just(this.task.h5Pay((String) orderInfo, true));
    }
}
