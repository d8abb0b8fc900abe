package com.privira.app.view.wheelView;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the scroller's animation: every message moves the wheel by what the scroller advanced, and
 * once the scroller has stopped the wheel is justified, then the scroll is finished.
 */
final class ScrollHandler extends Handler {

    /** Distance under which the remaining scroll is dropped. */
    private static final int MIN_DELTA_FOR_SCROLLING = 1;
    /** Time between two steps of the animation. */
    private static final long FRAME_DELAY = 10;

    final WheelScroller owner;

    ScrollHandler(WheelScroller owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.scroller.computeScrollOffset();
        int currY = owner.scroller.getCurrY();
        int delta = owner.scrollPosition - currY;
        owner.scrollPosition = currY;
        if (delta != 0) {
            owner.scrollListener.onScroll(delta);
        }
        // the scroller is near its end: finish it now
        if (Math.abs(currY - owner.scroller.getFinalY()) < MIN_DELTA_FOR_SCROLLING) {
            owner.scroller.forceFinished(true);
        }
        if (!owner.scroller.isFinished()) {
            sendEmptyMessageDelayed(msg.what, FRAME_DELAY);
        } else if (msg.what == 0) {
            owner.justify();
        } else if (owner.scrollStarted) {
            owner.scrollListener.onScrollFinished();
            owner.scrollStarted = false;
        }
    }
}
