package com.privira.app.view;

/**
 * called when user double taps a view
 */
public interface OnDoubleTapCallback {

    /**
     * @return true if the double tap has been consumed
     */
    boolean consume();
}
