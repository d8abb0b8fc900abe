/*
 * Single callback that a payment handler calls with the order id when its result check passes.
 */
package com.privira.app.shop.pay;

public interface PayResultListener {
    void onPaid(String orderId);
}
