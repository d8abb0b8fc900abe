/*
 * Receives a topic fetched by loadTopic, stores it on the fragment, builds any deferred tabs and
 * then binds the header.
 */
package com.privira.app.community.ui;

import com.privira.app.entity.TopicEntity;
import com.privira.app.errors.ActionSubscriber;

final class TopicLoadCallback extends ActionSubscriber<TopicEntity> {
        private final TopicDetailFragment fragment;

        TopicLoadCallback(TopicDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onNext(TopicEntity topic) {
            // The topic is stored before the pager is built, so anything reading fragment.topic
            // during setup sees the loaded value.
            fragment.topic = topic;
            fragment.setupPagerIfDelayed();
            fragment.bindTopic(fragment.topic);
        }
    }
