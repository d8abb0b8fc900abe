package com.privira.app.shop.pay;

import com.alipay.sdk.app.PayTask;

/**
 * Maps the order info to the payment result, using the PayTask created for this payment.
 */
final class AlipayH5Function implements rx.c.f {
    final AlipayPayHandler owner;
    final PayTask task;

    AlipayH5Function(AlipayPayHandler alipayPayHandler, PayTask payTask) {
        this.owner = alipayPayHandler;
        this.task = payTask;
    }

    @Override // rx.c.f
    public final Object a(Object obj) {
        return rx.k.b(this.task.h5Pay((String) obj, true));
    }
}
