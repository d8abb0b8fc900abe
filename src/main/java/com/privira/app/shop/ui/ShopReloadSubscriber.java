/*
 * Reloads the shop fragment's web view on every ToggleEvent, without looking at the event's
 * contents.
 */
package com.privira.app.shop.ui;

import com.privira.app.event.ToggleEvent;
import com.privira.app.event.ToggleSubscriber;

final class ShopReloadSubscriber extends ToggleSubscriber {
    final ShopFragment fragment;

    ShopReloadSubscriber(ShopFragment shopFragment) {
        this.fragment = shopFragment;
    }

    @Override // com.privira.app.event.ToggleSubscriber
    public final void onEvent(ToggleEvent toggleEvent) {
        this.fragment.webView.reload();
    }
}
