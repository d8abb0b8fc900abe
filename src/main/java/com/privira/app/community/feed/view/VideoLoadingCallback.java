/*
 * A video load's start, success and failure callbacks drive the media view's loading indicator.
 * When a load fails and the feature flag is off, the feed's preview image is also loaded into the
 * media image view.
 */
package com.privira.app.community.feed.view;

import android.view.View;

import com.privira.app.util.FeatureFlags;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.LoadCallback;

/**
 * Shows the loading indicator while a video loads and hides it once the load succeeds or fails.
 */
final class VideoLoadingCallback implements LoadCallback {

    final FeedMediaView mediaView;

    VideoLoadingCallback(FeedMediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void onLoadFailed() {
        mediaView.mVideoLoadingView.setVisibility(View.GONE);
        // With the flag enabled, a failed load only hides the indicator and leaves the image view
        // as it was.
        if (!FeatureFlags.featureEnabled) {
            ImageLoader.loadImageWithCallback(mediaView.getContext(), mediaView.mImageView, mediaView.feed.getPreviewImg(),
                    2, null);
        }
    }

    @Override
    public void onLoadSuccess() {
        mediaView.mVideoLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadStart() {
        mediaView.mVideoLoadingView.setVisibility(View.VISIBLE);
    }
}
