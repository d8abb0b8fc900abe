/*
 * Connects the main tab bar to the view pager. Tapping a new tab switches pages without animation,
 * notifies the adapter if needed, reports a page view and lets a community fragment check its
 * tabs. Tapping the current tab scrolls its fragment to the top when the fragment supports that.
 */
package com.privira.app.activity;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.privira.app.community.ui.CommunityFragment;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.view.tab.TabListener;

final class TabSelectionListener implements TabListener {
    final NewMainActivity activity;

    TabSelectionListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInterceptTab() {
        // Returning false lets the tab view select the tapped tab.
        return false;
    }

    @Override
    public void onTabSelected(int position) {
        Log.d(BaseActivity.TAG, "onTabChanged() called with: " + "position = [" + position + "]");
        activity.viewPager.setCurrentItem(position, false);
        if (!activity.pagerAdapter.isPageSelected(position)) {
            activity.pagerAdapter.notifyDataSetChanged();
        }

        /**
         * Handle analytics report here
         */
        StatisticReporter.reportPageView(activity.activity, position);

        // The tag follows the android:switcher naming; for pager id 7 and item id 3 it is
        // "android:switcher:7:3". When no fragment was added under it, findFragmentByTag returns
        // null and the instanceof check skips it.
        String fragmentTag = "android:switcher:" + activity.pagerAdapter.activity.viewPager.getId() + ":"
                + activity.pagerAdapter.getItemId(position);
        Fragment fragment = activity.pagerAdapter.activity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment instanceof CommunityFragment) {
            ((CommunityFragment) fragment).checkTabsOnRefresh();
        }
    }

    @Override
    public void onTabReselected(int position) {
        Log.d(BaseActivity.TAG, "onSamePosition() called with: " + "position = [" + position + "]");
        String fragmentTag = "android:switcher:" + activity.pagerAdapter.activity.viewPager.getId() + ":"
                + activity.pagerAdapter.getItemId(position);
        Fragment fragment = activity.pagerAdapter.activity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        // Only fragments implementing ScrollableTab react; any other fragment, or none found, is
        // ignored.
        if (fragment instanceof ScrollableTab) {
            ((ScrollableTab) fragment).scrollToTop();
        }
    }
};
