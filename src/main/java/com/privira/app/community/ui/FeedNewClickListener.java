/*
 * Starts the creation flow for a new post in the topic shown by a TopicDetailFragment, chosen by
 * the topic's type string. Photo and video topics open the local album for a result under request
 * code 100, which TopicDetailFragment.onActivityResult turns into a media edit. Checkin topics go
 * straight to the program screen with the topic passed through TopicEntity.strip. Article topics
 * and any other type do nothing.
 */
package com.privira.app.community.ui;

import android.content.Intent;
import android.view.View;

import com.privira.app.activity.LocalAlbumActivity;
import com.privira.app.activity.checkin.ProgramActivity;
import com.privira.app.entity.TopicEntity;
import com.privira.app.entity.extra.MediaTransmission;

final class FeedNewClickListener implements View.OnClickListener {
        private final TopicDetailFragment fragment;

        FeedNewClickListener(TopicDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View v) {
            // Nothing happens until the topic is known, for example while a topic opened by id is
            // still loading.
            if (fragment.topic != null) {
                switch (fragment.topic.type()) {
                    case "photo":
                    case "video": {
                        Intent intent = LocalAlbumActivity.newHiddenBottomTabIntent(fragment.getActivity());
                        // Code 100 must match the request code that onActivityResult checks.
                        fragment.startActivityForResult(intent, 100);
                        break;
                    }
                    case "checkin": {
                        MediaTransmission transmission = new MediaTransmission();
                        transmission.setTopic(TopicEntity.strip(fragment.topic));
                        ProgramActivity.start(fragment.getActivity(), transmission);
                        break;
                    }
                    case "article": {
                        break;
                    }
                }
            }
        }
    }
