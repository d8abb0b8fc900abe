/*
 * Applies WheelScroller events to its WheelView. It sets the scrolling flag on start, moves the
 * view and clamps its offset while scrolling, and zeroes the offset and redraws on finish. On
 * justify it animates the leftover offset through the same scroller.
 */
package com.privira.app.view.wheelView;

final class WheelScrollHandler implements WheelScrollListener {

    final WheelView wheelView;

    WheelScrollHandler(WheelView view) {
        wheelView = view;
    }

    @Override
    public final void onScrollStarted() {
        wheelView.scrolling = true;

        for (final OnTrainingScrollListener listener : wheelView.scrollListeners) {
        }
    }

    @Override
    public final void onScroll(int distance) {
        wheelView.doScroll(distance);

        int height = wheelView.getHeight();
        // Clamps scrollOffset to one view height either way and halts the animation; with height
        // 300, an offset of 350 becomes 300 and one of -420 becomes -300.
        if (wheelView.scrollOffset > height) {
            wheelView.scrollOffset = height;
            wheelView.scroller.stopScrolling();
        } else if (wheelView.scrollOffset < -height) {
            wheelView.scrollOffset = -height;
            wheelView.scroller.stopScrolling();
        }
    }

    @Override
    public final void onScrollFinished() {
        if (wheelView.scrolling) {
            wheelView.scrolling = false;
            for (OnTrainingScrollListener listener : wheelView.scrollListeners) {
            }
        }
        wheelView.scrollOffset = 0;
        wheelView.invalidate();
    }

    @Override
    public final void onJustify() {
        // Offsets of -1..1 are left as they are. Otherwise any running animation is cut,
        // scrollPosition is reset to 0 and a 400 ms scroll over the offset starts, e.g. offset 25
        // scrolls dy 25 from 0.
        if (Math.abs(wheelView.scrollOffset) > 1) {
            WheelScroller scrollManager = wheelView.scroller;
            int distance = wheelView.scrollOffset;
            scrollManager.scroller.forceFinished(true);
            scrollManager.scrollPosition = 0;
            scrollManager.scroller.startScroll(0, 0, 0, distance, 400);
            // scroll message
            scrollManager.scheduleMessage(0);
            // notifyScrollStart reports a start only when the scroller has not already flagged
            // one.
            scrollManager.notifyScrollStart();
        }
    }
}
