/*
 * Receives newly loaded feeds, appends them to the activity's shared feeds list and notifies the
 * pager adapter so the new pages can be shown.
 */
package com.privira.app.activity;

import com.privira.app.community.ui.FeedLoadListener;
import com.privira.app.entity.FeedEntity;

import java.util.List;

final class FeedListCallback implements FeedLoadListener {

    final ViewPagerFeedActivity activity;

    final FeedPagerAdapter adapter;

    FeedListCallback(ViewPagerFeedActivity viewPagerFeedActivity, FeedPagerAdapter feedPagerAdapter) {
        activity = viewPagerFeedActivity;
        adapter = feedPagerAdapter;
    }

    @Override
    public void onFeedsLoaded(List<FeedEntity> feeds) {
        activity.feeds.addAll(feeds);
        adapter.notifyDataSetChanged();
    }
}
