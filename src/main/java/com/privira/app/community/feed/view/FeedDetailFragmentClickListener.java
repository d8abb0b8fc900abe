/*
 * Opens a list of profiles for one feed in a generic single-fragment activity when the praise area
 * is tapped. The feed id reaches the generated fragment only through its argument bundle, under
 * the key "mFeedId".
 */
package com.privira.app.community.feed.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.entity.FeedEntity;
import com.privira.app.fragment.ProfileListFragmentBuilder;
import com.privira.app.fragment.ProfileListFragmentGenerated;

final class FeedDetailFragmentClickListener implements View.OnClickListener {

    final FeedPraiseView praiseView;
    final Context context;
    final FeedEntity feed;

    FeedDetailFragmentClickListener(FeedPraiseView praiseView, Context context, FeedEntity feed) {
        this.praiseView = praiseView;
        this.context = context;
        this.feed = feed;
    }

    @Override
    public void onClick(View view) {
        Context context = this.context;
        ProfileListFragmentBuilder builder = ProfileListFragmentGenerated.builder();
        String feedId = feed.id();
        // The same bundle is passed to newIntent below, so this entry must be added before the
        // intent is built or the fragment gets no feed id.
        builder.args().putString("mFeedId", feedId);
        Intent intent =
                SimpleSingleFragmentActivity.newIntent(context, ProfileListFragmentGenerated.class, builder.args());
        this.context.startActivity(intent);
    }
}
