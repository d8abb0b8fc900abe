package com.privira.app.view.tab;

/**
 * Hooks for a tab host. Tabs are addressed by their position.
 */
public interface TabListener {

    boolean isTabEnabled();

    void setCurrentTab(int position);

    void onTabClick(int position);
}
