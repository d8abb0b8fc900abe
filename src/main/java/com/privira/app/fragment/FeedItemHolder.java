/*
 * A row view holder for one feed picture. bind stores the feed and loads its image, and onClick
 * takes the feed stored last to open FeedDetailActivity through the owning HomePageFragment.
 */
package com.privira.app.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privira.app.R;
import com.privira.app.activity.FeedDetailActivity;
import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;

/**
 * One picked community feed in the home list's horizontal row: its picture; a tap opens the feed.
 */
final class FeedItemHolder extends BaseViewHolder implements View.OnClickListener {

    final HomePageFragment fragment;
    private final ImageView imageView;
    /**
     * Set in bind and read in onClick, so a recycled holder opens the feed it currently shows.
     */
    private FeedEntity feed;

    FeedItemHolder(HomePageFragment fragment, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_feed, parent, false));
        this.fragment = fragment;
        imageView = (ImageView) itemView.findViewById(R.id.imageView);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void bind(Object item, int position) {
        feed = (FeedEntity) item;
        if (feed.getImage() != null) {
            ImageLoader.loadImage(itemView.getContext(), imageView, feed.getImage().getUrl(), 4);
        } else {
            // Clearing the drawable keeps a recycled row from showing the previous feed's picture
            // when this feed has none.
            imageView.setImageDrawable(null);
        }
    }

    @Override
    public final void onClick(View v) {
        // Guards against taps that arrive before the first bind.
        if (feed != null) {
            fragment.startActivity(FeedDetailActivity.createIntentWithFeed(fragment.getActivity(), feed));
        }
    }
}
