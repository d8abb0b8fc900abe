/*
 * Receives a further page of feeds for a FeedListFragment and appends them after the items already
 * shown, pairing with loadNextPage; the base RefreshCallback is given the fragment as well.
 */
package com.privira.app.community.ui;

import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.RefreshCallback;

import java.util.Arrays;

final class FeedListLoadMoreCallback extends RefreshCallback<FeedEntity[]> {
        private final FeedListFragment fragment;

        FeedListLoadMoreCallback(FeedListFragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @Override
        public final void onNext(FeedEntity[] feeds) {
            // Arrays.asList views the array as a list, so the feeds are appended in the order the
            // response gives them.
            fragment.appendItems(Arrays.asList(feeds));
        }
    }
