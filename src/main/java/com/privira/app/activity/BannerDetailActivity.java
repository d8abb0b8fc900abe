/*
 * Shows a topic detail screen reached from a banner or link. createIntent encodes the topic id
 * into an app URI path. createFragment takes either a parcelled TopicEntity from the "topic" extra
 * or a string id derived from the intent data. topicFragment packs whichever it has into
 * TopicDetailFragment's arguments.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.privira.app.entity.TopicEntity;
import com.privira.app.foundation.SingleFragmentActivity;
import com.privira.app.community.ui.TopicDetailFragment;
import com.privira.app.util.UriIntents;

public class BannerDetailActivity extends SingleFragmentActivity {

    /**
     * The id travels in the URI rather than an extra, so an intent built here always takes the
     * else branch of createFragment.
     */
    public static Intent createIntent(Context context, String topicId) {
        Intent intent = new Intent(context, BannerDetailActivity.class);
        intent.setData(UriIntents.buildFtappUri(
            "/topic/%s", topicId));
        return intent;
    }

    private static final String TOPIC = "topic";

    @Override
    protected final Fragment createFragment() {
        // A TopicEntity extra wins over whatever the intent's URI holds.
        if (getIntent().hasExtra(TOPIC)) {
            TopicEntity topic = getIntent().getExtras().getParcelable(TOPIC);
            return topicFragment("TOPIC", topic);
        } else {
            final String topicId = getIntentDataId();
            final String url;
            Uri uri = getIntent().getData();
            // Links opened from the share host carry their argument in another form
            if ("share.sportsapp.example".equals(uri.getAuthority())) {
                // For a path ending in "/abc", the value passed on is "abc".
                url = uri.getLastPathSegment();
            } else {
                url = topicId;
            }
            // Both branches pass a plain string under the TOPIC_ID key.
            return topicFragment("TOPIC_ID", url);
        }
    }

    /**
     * The topic screen, given its topic (key "TOPIC") or topic id (key "TOPIC_ID"), the arguments
     * TopicDetailFragment reads.
     */
    private static Fragment topicFragment(String key, Object value) {
        Bundle arguments = new Bundle();
        // The value must be a TopicEntity or a String; anything else fails the String cast.
        if (value instanceof TopicEntity) {
            arguments.putParcelable(key, (TopicEntity) value);
        } else {
            arguments.putString(key, (String) value);
        }
        Fragment fragment = new TopicDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
