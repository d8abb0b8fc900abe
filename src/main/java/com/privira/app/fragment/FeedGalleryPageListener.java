/*
 * Merges one page of gallery feeds into the fragment's shared feeds list and passes the whole list
 * back through setItems.
 */
package com.privira.app.fragment;

import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.RefreshCallback;

import java.util.Arrays;

final class FeedGalleryPageListener extends RefreshCallback<FeedEntity[]> {
    final ProfileGalleryFragment fragment;
    final int offset;

    FeedGalleryPageListener(ProfileGalleryFragment fragment, int offset) {
        super(fragment);
        this.fragment = fragment;
        this.offset = offset;
    }

    @Override
    public final void onNext(FeedEntity[] result) {
        // Offset 0 comes from a refresh, so the older items are dropped before the first page is
        // added.
        if (offset == 0) {
            fragment.feeds.clear();
        }
        fragment.feeds.addAll(Arrays.asList(result));
        fragment.setItems(fragment.feeds);
    }
}
