package com.privira.app.view.wheelView;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.widget.Scroller;

/**
 * Scrolling task
 */
public final class WheelScroller {

    private GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(this);

    // Messages
    /** Message scrolling up */
    private final int scrollMessageId = 0;
    /** Message justify */
    private final int justifyMessageId = 1;

    /** Flag to determine that scrolling was started */
    boolean scrollStarted;
    /** Scrolling listener */
    WheelScrollListener scrollListener;
    /** Scrolling context */
    Context context;
    /** Last scroll position */
    int scrollPosition;
    /** Last touch Y coordinate */
    float touchY;
    /** Scrolling gesture detector */
    GestureDetector gestureDetector;
    /** Animated scroller */
    Scroller scroller;

    /** Handler */
    Handler handler = new ScrollHandler(this);

    /**
     * Constructor
     *
     * @param context
     *            the current context
     * @param listener
     *            the scrolling listener
     */
    public WheelScroller(Context context, WheelScrollListener listener) {
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        scrollListener = listener;
        this.context = context;
    }

    /**
     * Stops scrolling
     */
    public final void stopScrolling() {
        scroller.forceFinished(true);
    }

    /**
     * Set next message to queue. Clears queue before.
     *
     * @param message
     *            the message to set
     */
    final void scheduleMessage(int message) {
        clearMessages();
        handler.sendEmptyMessage(message);
    }

    /**
     * Clears messages from queue
     */
    final void clearMessages() {
        handler.removeMessages(scrollMessageId);
        handler.removeMessages(justifyMessageId);
    }

    /**
     * Lets the listener justify the wheel and queues the justify message
     */
    final void justify() {
        scrollListener.onJustify();
        scheduleMessage(justifyMessageId);
    }

    final void notifyScrollStart() {
        if (!scrollStarted) {
            scrollStarted = true;
            scrollListener.onScrollStarted();
        }
    }
}
