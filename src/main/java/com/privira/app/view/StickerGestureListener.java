/*
 * Gesture listener for StickerContainer that delays single-tap handling so a double tap can take
 * over. A tap queues message 0 on the container's handler for 300 ms, and a double tap with a
 * callback set cancels it before asking the callback.
 */
package com.privira.app.view;

import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class StickerGestureListener extends GestureDetector.SimpleOnGestureListener {

    final StickerContainer container;

    StickerGestureListener(StickerContainer container) {
        this.container = container;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean result = false;
        if (container.doubleTapCallback != null) {
            container.handler.removeMessages(0);
            result = container.doubleTapCallback.consume();
        } else {
            // Without a callback the queued single-tap message still fires.
            result = super.onDoubleTap(e);
        }
        return result;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Message msg = container.handler.obtainMessage(0);
        container.handler.sendMessageDelayed(msg, 300);
        return true;
    }
}
