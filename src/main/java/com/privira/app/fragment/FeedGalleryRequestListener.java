/*
 * Handles the result of a gallery feed request. On success the feeds are appended both to the
 * fragment's shared list and to its displayed items. The empty view is updated from the list size
 * whether the request succeeded or failed.
 */
package com.privira.app.fragment;

import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.ListCallback;

import java.util.Arrays;
import java.util.Collections;

final class FeedGalleryRequestListener extends ListCallback<FeedEntity[]> {
    final ProfileGalleryFragment fragment;

    FeedGalleryRequestListener(ProfileGalleryFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onRequestSuccess(FeedEntity[] feedEntities) {
        super.onRequestSuccess(feedEntities);
        // The backing list grows first, so the empty check that follows counts the new items.
        Collections.addAll(fragment.feeds, feedEntities);
        fragment.appendItems(Arrays.asList(feedEntities));
        fragment.emptyView.updateState(true, fragment.feeds.isEmpty());
    }

    @Override
    public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException exception) {
        super.onRequestFailure(exception);
        fragment.emptyView.updateState(false, fragment.feeds.isEmpty());
    }
}
