/*
 * Tracks the pager's scroll state; when a page is selected it broadcasts a video pause, reports
 * the feed view, and starts loading more feeds near the end of the list.
 */
package com.privira.app.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

final class FeedPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    int scrollState;

    /**
     * Set when the load point is reached during a scroll; the load then runs once the pager
     * settles to idle, and the flag is cleared.
     */
    boolean loadPending;

    final ViewPagerFeedActivity activity;

    FeedPageChangeListener(ViewPagerFeedActivity viewPagerFeedActivity) {
        activity = viewPagerFeedActivity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.sendBroadcast(new Intent("com.privira.app.action.pause.video"));
        ViewPagerFeedActivity.reportFeedView(activity, position);
        if (activity.bridge != null) {
            // Fires only on exactly the second-to-last page: with 10 feeds, selecting position 8
            // loads more.
            int threshold = activity.feeds.size() - 2;
            if (position == threshold) {
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    activity.bridge.load();
                } else {
                    loadPending = true;
                }
            }
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (scrollState == ViewPager.SCROLL_STATE_IDLE && loadPending) {
            loadPending = false;
            activity.bridge.load();
        }
    }

}
