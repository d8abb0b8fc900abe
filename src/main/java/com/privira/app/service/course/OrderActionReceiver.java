/*
 * Receives the screen-on broadcasts that OrderService registers it for, and keeps a reference to
 * that service.
 */
package com.privira.app.service.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class OrderActionReceiver extends BroadcastReceiver {

    final OrderService service;

    OrderActionReceiver(OrderService orderService) {
        this.service = orderService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction().equals(Intent.ACTION_SCREEN_ON);
    }
}
