/*
 * Feed row backed by a FeedArticleView. FeedItem holds and binds the feed; this subclass only
 * supplies the view and the layout id.
 */
package com.privira.app.community.feed.entity;

import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.community.feed.view.BaseFeedView;
import com.privira.app.community.feed.view.FeedArticleView;
import com.privira.app.entity.FeedEntity;

public class FeedArticle extends FeedItem {

    public FeedArticle(FeedEntity feed) {
        super(feed);
    }

    @Override
    protected BaseFeedView createFeedItemView(ViewGroup parent) {
        return new FeedArticleView(parent.getContext());
    }

    @Override
    public int getLayoutRes() {
        // Serves as the view type; the view comes from createFeedItemView, not from inflating this
        // layout.
        return R.layout.layout_feed_item_article;
    }
}
