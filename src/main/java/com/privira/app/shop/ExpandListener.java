/*
 * Single-method callback that PayMethodPanelFragment invokes when its arrow view is clicked.
 */
package com.privira.app.shop;

public interface ExpandListener {
    void onExpand();

}
