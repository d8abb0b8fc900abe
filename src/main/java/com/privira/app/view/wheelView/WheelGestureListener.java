/*
 * Gesture callbacks for a WheelScroller. Drag scroll callbacks are consumed without action; a
 * fling starts the owner's Scroller animation and queues its scroll message.
 */
package com.privira.app.view.wheelView;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Scrolling listener
 */
final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

    final WheelScroller owner;

    WheelGestureListener(WheelScroller wheelScroller) {
        owner = wheelScroller;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // ignored
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        owner.scrollPosition = 0;
        // The fling starts at y 0 with the velocity's sign reversed and x locked to 0..0, so a
        // velocityY of 1200 flings with -1200; scrollPosition is zeroed first so it matches that
        // start.
        owner.scroller.fling(0, owner.scrollPosition, 0, (int) -velocityY,
                0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
        // scroll message
        owner.scheduleMessage(0);
        return true;
    }
}
