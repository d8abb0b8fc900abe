/*
 * Opens the profile screen for a profile shown in the praise list when it is tapped.
 */
package com.privira.app.community.feed.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.privira.app.activity.ProfileActivity;
import com.privira.app.entity.ProfileEntity;

final class PraiseProfileClickListener implements View.OnClickListener {

    final FeedPraiseView praiseView;
    final Context context;
    final ProfileEntity profile;

    PraiseProfileClickListener(FeedPraiseView praiseView, Context context, ProfileEntity profile) {
        this.praiseView = praiseView;
        this.context = context;
        this.profile = profile;
    }

    @Override
    public void onClick(View view) {
        // The stored context is cast to Activity. This listener must be created with an activity
        // context, or the click throws ClassCastException.
        ProfileActivity.startWithEntity((Activity) context, profile);
    }
}
