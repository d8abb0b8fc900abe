/*
 * Feed row backed by a FeedContentView. FeedItem holds and binds the feed, so this subclass only
 * supplies the view and the layout id.
 */
package com.privira.app.community.feed.entity;

import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.community.feed.view.BaseFeedView;
import com.privira.app.community.feed.view.FeedContentView;
import com.privira.app.entity.FeedEntity;

public class FeedContent extends FeedItem {

    public FeedContent(FeedEntity feed) {
        super(feed);
    }

    @Override
    protected BaseFeedView createFeedItemView(ViewGroup parent) {
        return new FeedContentView(parent.getContext());
    }

    @Override
    public int getLayoutRes() {
        // The adapter's view type; the view itself is built in code.
        return R.layout.layout_feed_item_content;
    }
}
