/*
 * Delivers the first page of TopicFeedFragment's refresh and replaces the feeds with it, so a
 * refresh discards any pages loaded earlier; the base class also receives the fragment.
 */
package com.privira.app.community.ui;

import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.RefreshCallback;

import java.util.Arrays;

final class TopicFeedRefreshCallback extends RefreshCallback<FeedEntity[]> {
        private final TopicFeedFragment fragment;

        TopicFeedRefreshCallback(TopicFeedFragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @Override
        public final void onNext(FeedEntity[] resp) {
            // Replacing rather than appending is what makes a pull-to-refresh start over.
            fragment.replaceFeeds(Arrays.asList(resp));
        }
    }
