/*
 * Feed row backed by a FeedGoodsView. FeedItem holds and binds the feed, so this subclass only
 * picks the view and the layout id.
 */
package com.privira.app.community.feed.entity;

import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.community.feed.view.BaseFeedView;
import com.privira.app.community.feed.view.FeedGoodsView;
import com.privira.app.entity.FeedEntity;

public class FeedGoods extends FeedItem {

    public FeedGoods(FeedEntity feed) {
        super(feed);
    }

    @Override
    protected BaseFeedView createFeedItemView(ViewGroup parent) {
        return new FeedGoodsView(parent.getContext());
    }

    @Override
    public int getLayoutRes() {
        // Serves as the adapter's view type for this row kind.
        return R.layout.layout_feed_item_goods;
    }
}
