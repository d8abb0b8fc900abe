package com.privira.app.view.wheelView;

/**
 * A listener kept in WheelView.scrollListeners while the wheel scrolls; the scroll handler walks the
 * list when scrolling starts and ends.
 */
public interface OnTrainingScrollListener {
}
