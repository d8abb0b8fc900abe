package com.privira.app.view.wheelView;

/**
 * Wheel scrolling listener interface
 */
public interface WheelScrollListener {
    /**
     * Scrolling callback called when scrolling is performed.
     *
     * @param distance the distance to scroll
     */
    void onScroll(int distance);

    /**
     * Starting callback called when scrolling is started
     */
    void onScrollStarted();

    /**
     * Finishing callback called when scrolling is finished
     */
    void onScrollFinished();

    /**
     * Called when the wheel should be justified
     */
    void onJustify();
}
