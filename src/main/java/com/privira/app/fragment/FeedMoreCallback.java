/*
 * Appends one next page of feeds. The entities go into the fragment's feeds list, which is saved
 * with the instance state, and into the adapter through appendItems.
 */
package com.privira.app.fragment;

import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.RefreshCallback;

import java.util.Arrays;
import java.util.Collections;

final class FeedMoreCallback extends RefreshCallback<FeedEntity[]> {
    final FeedListFragment fragment;

    FeedMoreCallback(FeedListFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onNext(FeedEntity[] entities) {
        // Both updates are made so that feeds and the displayed items stay in step.
        Collections.addAll(fragment.feeds, entities);
        fragment.appendItems(Arrays.asList(entities));
    }
}
