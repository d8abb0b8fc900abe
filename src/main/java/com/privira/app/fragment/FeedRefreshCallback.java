/*
 * Handles a full feed refresh: it replaces the fragment's feeds with the new array and hands that
 * list to setItems.
 */
package com.privira.app.fragment;

import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.RefreshCallback;

import java.util.Collections;

final class FeedRefreshCallback extends RefreshCallback<FeedEntity[]> {
    final FeedListFragment fragment;

    FeedRefreshCallback(FeedListFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onNext(FeedEntity[] entities) {
        // Clearing first means an empty array leaves no feeds instead of keeping the old ones.
        fragment.feeds.clear();
        Collections.addAll(fragment.feeds, entities);
        fragment.setItems(fragment.feeds);
    }
}
