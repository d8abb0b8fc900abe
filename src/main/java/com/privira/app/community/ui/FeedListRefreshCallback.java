/*
 * Receives the first page for a FeedListFragment and replaces the whole list with it, pairing with
 * loadFirstPage, while the load-more callback appends instead.
 */
package com.privira.app.community.ui;

import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.RefreshCallback;

import java.util.Arrays;

final class FeedListRefreshCallback extends RefreshCallback<FeedEntity[]> {
        private final FeedListFragment fragment;

        FeedListRefreshCallback(FeedListFragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @Override
        public final void onNext(FeedEntity[] feeds) {
            // Replacing rather than appending drops any pages loaded before the refresh.
            fragment.setItems(Arrays.asList(feeds));
        }
    }
