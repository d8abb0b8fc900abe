package com.privira.app.activity;

/**
 * We define the behavior of tab here.
 */
public interface ScrollableTab {

    /**
     * Called when the tab that is already shown is tapped again.
     */
    void scrollToTop();

}
