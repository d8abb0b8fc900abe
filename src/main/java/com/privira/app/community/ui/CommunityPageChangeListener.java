package com.privira.app.community.ui;

import android.support.v4.view.ViewPager;

/**
 * Reports the read of the tab that was switched to.
 */
final class CommunityPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final CommunityFragment fragment;

    CommunityPageChangeListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        fragment.checkTabsOnRefresh();
    }
}
