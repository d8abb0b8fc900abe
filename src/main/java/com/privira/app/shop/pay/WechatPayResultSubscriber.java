/*
 * Receives WeChat payment result events for WechatPayHandler. When the event code is 0, it calls
 * the handler's stored listener with the event message as the order id; other codes are ignored.
 */
package com.privira.app.shop.pay;

import com.privira.app.event.IntStringEvent;
import com.privira.app.event.IntStringSubscriber;

final class WechatPayResultSubscriber extends IntStringSubscriber {
    final WechatPayHandler owner;

    WechatPayResultSubscriber(WechatPayHandler wechatPayHandler) {
        this.owner = wechatPayHandler;
    }

    @Override // com.privira.app.event.IntStringSubscriber
    public final void onEvent(IntStringEvent intStringEvent) {
        new StringBuilder("onWechatPayResult() called with: event = [").append(intStringEvent).append("]");
        if (intStringEvent.code == 0) {
            // Needs owner.callback to have been set by redirectPayUrl; it is read when the event
            // arrives, so it is the most recently stored listener.
            this.owner.callback.onPaid(intStringEvent.message);
        }
    }
}
