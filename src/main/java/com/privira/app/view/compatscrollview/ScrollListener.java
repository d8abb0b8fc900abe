/*
 * Callback contract that passes a scroll view's new vertical offset.
 */
package com.privira.app.view.compatscrollview;

public interface ScrollListener {
    void onScrolled(int scrollY);
}
