// Stand-in for Flyco TabLayout, which is not served: the tab selection callback with the member the
// app implements.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect();
}
