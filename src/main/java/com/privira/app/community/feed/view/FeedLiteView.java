/*
 * Shows a feed as a single thumbnail with a video badge. bindFeed hands the feed to the base
 * class, loads the primary image or clears it, and shows iconVideo only when the feed has video.
 * Taps on the image go to a FeedLiteClickListener built with this view.
 */
package com.privira.app.community.feed.view;

import android.content.Context;
import android.view.View;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.ImageResourceEntity;
import com.privira.app.util.ImageLoader;
import com.privira.app.view.PicassoView;

public class FeedLiteView extends BaseFeedView {

    @Bind(R.id.imageView)
    PicassoView imageView;
    @Bind(R.id.iconVideo)
    View iconVideo;

    public FeedLiteView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_abbrev_feed;
    }

    @Override
    protected final void setupListeners() {
        imageView.setOnClickListener(new FeedLiteClickListener(this));
    }

    @Override
    public final void bindFeed(FeedEntity feedEntity) {
        super.bindFeed(feedEntity);
        final Context context = getContext();
        final ImageResourceEntity image = feedEntity.primaryImage();
        // An image whose id is empty counts as no image, so the previous thumbnail is cleared with
        // setImageURI(null) instead of being left in place.
        if (image != null && !org.apache.commons.lang3.StringUtils.isEmpty(image.id())) {
            ImageLoader.loadImage(
                    context, imageView, image.getUrl(), 4);
        } else {
            imageView.setImageURI(null);
        }

        if (feedEntity.hasVideo()) {
            iconVideo.setVisibility(VISIBLE);
        } else {
            iconVideo.setVisibility(GONE);
        }
    }

}
