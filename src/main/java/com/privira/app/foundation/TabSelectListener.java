/*
 * Adapter that passes the tab layout's selection callback, which has no arguments here, on to the
 * fragment's onTabSelected.
 */
package com.privira.app.foundation;

final class TabSelectListener implements com.flyco.tablayout.listener.OnTabSelectListener {

    final BaseTabPagerFragment fragment;

    TabSelectListener(BaseTabPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelect() {
        fragment.onTabSelected();
    }

}
