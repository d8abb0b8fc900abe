/*
 * The goods card in a feed. bindFeed shows the goods name, loads the goods image through
 * ImageLoader, and makes the whole card clickable.
 */
package com.privira.app.community.feed.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.entity.FeedEntity;
import com.privira.app.util.ImageLoader;

public class FeedGoodsView extends BaseFeedView {

    @Bind(R.id.imageView) ImageView imageView;
    @Bind(R.id.textViewContent) TextView textViewContent;

    public FeedGoodsView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_feed_item_goods;
    }

    @Override
    protected final void setupListeners() {

    }

    @Override
    public final void bindFeed(final FeedEntity feed) {
        super.bindFeed(feed);
        textViewContent.setText(feed.getGoodName());
        ImageLoader.loadImage(getContext(), imageView, feed.getGoodImageUrl(), 5);
        // Unlike the course and article cards, this listener receives the whole feed rather than a
        // nested entity.
        setOnClickListener(new GoodsClickListener(this, feed));
    }

}
