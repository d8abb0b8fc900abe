package com.privira.app.view;

/**
 * Told which child a FatViewFliper shows after each flip.
 */
public interface PagerChangeListener {

    void onPageChanged(int position);
}
