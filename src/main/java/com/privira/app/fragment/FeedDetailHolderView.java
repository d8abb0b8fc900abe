/*
 * Feed view controller for the detail screen's feed row. It keeps the holder it serves, and its
 * updateFeedAt override is empty, so per-position feed updates do nothing here.
 */
package com.privira.app.fragment;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.privira.app.community.feed.view.FeedViewController;
import com.privira.app.entity.FeedEntity;

final class FeedDetailHolderView extends FeedViewController {
    public FeedDetailHolderView(FeedDetailFragment.FeedViewHolder viewHolder, Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
        this.holder = viewHolder;
    }

    final FeedDetailFragment.FeedViewHolder holder;

    @Override
    public void updateFeedAt(FeedEntity feed, int position) {
    }
}
