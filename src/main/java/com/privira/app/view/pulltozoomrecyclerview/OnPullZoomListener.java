package com.privira.app.view.pulltozoomrecyclerview;

/**
 * Listener for pull-to-zoom events.
 */
public interface OnPullZoomListener {
}
