/*
 * Feed row backed by a FeedActionView. FeedItem holds and binds the feed, so this subclass only
 * chooses the view and the layout id.
 */
package com.privira.app.community.feed.entity;

import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.community.feed.view.BaseFeedView;
import com.privira.app.community.feed.view.FeedActionView;
import com.privira.app.entity.FeedEntity;

public class FeedAction extends FeedItem {

    public FeedAction(FeedEntity feed) {
        super(feed);
    }

    @Override
    protected BaseFeedView createFeedItemView(ViewGroup parent) {
        return new FeedActionView(parent.getContext());
    }

    @Override
    public int getLayoutRes() {
        // FlexibleAdapter uses this id as the row's view type; the view itself is built in code.
        return R.layout.layout_feed_item_action;
    }
}
