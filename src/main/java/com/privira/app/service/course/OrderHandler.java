package com.privira.app.service.course;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the service's work on its own thread: 0 prepares the workout from the start intent; 1
 * (next), 2 (previous), 3 (advance) and 4 (replay) start the set at the index in arg1.
 */
final class OrderHandler extends Handler {
    final OrderService service;

    OrderHandler(OrderService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                service.prepare((Intent) msg.obj);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                service.setIndex = msg.arg1;
                service.startSet();
                break;
            default:
                break;
        }
    }
}
