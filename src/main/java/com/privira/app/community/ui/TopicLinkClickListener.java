/*
 * Opens the topic's url when its link text is tapped, resolving a view intent through UriIntents
 * for the fragment's activity. bindTopic attaches this listener only when the topic's link text is
 * non-empty.
 */
package com.privira.app.community.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.privira.app.entity.TopicEntity;
import com.privira.app.util.UriIntents;

final class TopicLinkClickListener implements View.OnClickListener {
        private final TopicDetailFragment fragment;
        private final TopicEntity topic;

        TopicLinkClickListener(TopicDetailFragment fragment, TopicEntity topic) {
            this.fragment = fragment;
            this.topic = topic;
        }

        @Override
        public final void onClick(View v) {
            // The url field is parsed here, while the visible label comes from urlText.
            Uri link = Uri.parse(topic.url());
            Intent viewIntent = UriIntents.resolveViewIntent(fragment.getActivity(), link);
            fragment.startActivity(viewIntent);
        }
    }
