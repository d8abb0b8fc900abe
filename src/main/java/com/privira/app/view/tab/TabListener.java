package com.privira.app.view.tab;

/**
 * Hooks for a tab host. Tabs are addressed by their position.
 */
public interface TabListener {

    /**
     * True keeps the current tab: the tapped one is neither selected nor reported.
     */
    boolean onInterceptTab();

    void onTabSelected(int position);

    void onTabReselected(int position);
}
