/*
 * Click listener fixed to one feed entry that opens the feed detail screen for that feed, built
 * and started from the owning hot-user holder's activity.
 */
package com.privira.app.viewholder;

import android.view.View;

import com.privira.app.activity.FeedDetailActivity;
import com.privira.app.entity.FeedEntity;

final class FeedItemClickListener implements View.OnClickListener {
    final HotUserViewHolder owner;
    final FeedEntity feed;

    FeedItemClickListener(HotUserViewHolder owner, FeedEntity feed) {
        this.owner = owner;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        owner.activity.startActivity(FeedDetailActivity.createIntentWithFeed(owner.activity, feed));
    }
}
