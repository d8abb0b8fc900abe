/*
 * Feed row backed by a FeedLiteView. FeedItem holds and binds the feed; this subclass picks the
 * view and the layout id.
 */
package com.privira.app.community.feed.entity;

import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.community.feed.view.BaseFeedView;
import com.privira.app.community.feed.view.FeedLiteView;
import com.privira.app.entity.FeedEntity;

public class FeedLite extends FeedItem {

    public FeedLite(FeedEntity feed) {
        super(feed);
    }

    @Override
    protected BaseFeedView createFeedItemView(ViewGroup parent) {
        return new FeedLiteView(parent.getContext());
    }

    @Override
    public int getLayoutRes() {
        // Serves as the adapter's view type for this row kind.
        return R.layout.item_abbrev_feed;
    }
}
