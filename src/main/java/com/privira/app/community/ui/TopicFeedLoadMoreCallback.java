/*
 * Delivers a further page of topic feeds to TopicFeedFragment, appending them after those already
 * shown; it answers the fragment's load-more request, and the base class is given the fragment
 * too.
 */
package com.privira.app.community.ui;

import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.RefreshCallback;

import java.util.Arrays;

final class TopicFeedLoadMoreCallback extends RefreshCallback<FeedEntity[]> {
        private final TopicFeedFragment fragment;

        TopicFeedLoadMoreCallback(TopicFeedFragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @Override
        public final void onNext(FeedEntity[] resp) {
            // Order is kept as received, since Arrays.asList views the array directly.
            fragment.appendFeeds(Arrays.asList(resp));
        }
    }
