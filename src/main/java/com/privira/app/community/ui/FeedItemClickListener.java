package com.privira.app.community.ui;

import android.view.View;

import com.privira.app.entity.FeedEntity;

/**
 * A tap on a staggered grid cell opens the feed detail, with the cell's image as the shared
 * element.
 */
final class FeedItemClickListener implements View.OnClickListener {

    final StaggerFeedFragment.StaggerFeedViewHolder holder;
    final FeedEntity feed;
    final int position;

    FeedItemClickListener(StaggerFeedFragment.StaggerFeedViewHolder holder, FeedEntity feed, int position) {
        this.holder = holder;
        this.feed = feed;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        holder.fragment.openFeedDetail(feed, holder.fragment.feeds.indexOf(feed), holder.imageView);
    }
}
